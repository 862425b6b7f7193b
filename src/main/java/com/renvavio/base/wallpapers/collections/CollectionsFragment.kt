/*
 * Shows a scrollable list of collections and hands user actions to a presenter that drives it
 * through the CollectionsFragmentView interface. Clicks on wallpapers and collections go out
 * through two subjects that the adapter emits into and the presenter reads as observables. The
 * presenter calls back here to switch between the full-screen progress bar and the list, to fill
 * the adapter and to navigate. The presenter, adapter and subjects are built once in onCreate and
 * outlive view recreation, while the presenter is started in onViewCreated and stopped in
 * onDestroyView.
 */
package com.renvavio.base.wallpapers.collections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.base.wallpapers.getNavigator
import com.renvavio.base.wallpapers.details.WallpaperDetailsFragment
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment
import com.renvavio.base.wallpapers.featured.FragmentNavigator
import com.renvavio.base.wallpapers.featured.WallpapersInteractor
import com.renvavio.base.wallpapers.featured.WallpapersListSourceFactory
import com.renvavio.wallpapers.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class CollectionsFragment : Fragment(), CollectionsFragmentView {

    companion object {
        private const val VISIBLE_THRESHOLD = 4
        fun newInstance(): CollectionsFragment {
            return CollectionsFragment()
        }
    }

    @Inject lateinit var wallpapersInteractor: WallpapersInteractor

    private lateinit var wallpaperClick: PublishSubject<String>
    private lateinit var collectionClick: PublishSubject<String>

    private lateinit var adapter: CollectionsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var presenter: CollectionsPresenter

    /**
     * Set in onCreate and cleared after the first onViewCreated, so it is true only for the first
     * view of a fragment that was not restored from saved state.
     */
    private var isCreating: Boolean = false
    private lateinit var navigator: FragmentNavigator

    @Inject
    lateinit var analytics: CollectionsAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wallpaperClick = PublishSubject.create()
        collectionClick = PublishSubject.create()

        (context!!.applicationContext as BaseApplication).appComponent.inject(this)
        presenter = CollectionsPresenter(
            this,
            wallpapersInteractor,
            AndroidSchedulers.mainThread(),
            CompositeDisposable()
        )

        adapter = CollectionsAdapter(
            CollectionsDiffer(),
            layoutInflater,
            wallpaperClick,
            collectionClick
        )

        isCreating = savedInstanceState == null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so navigator is set before any click can reach
        // showWallpaper or showCollection.
        navigator = getNavigator()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.collections_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter lives on the fragment, so a recreated view reuses the rows already loaded.
        list.adapter = adapter

        // A new layout manager is made for each view because a RecyclerView instance cannot share
        // one with an earlier view.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.layoutManager = layoutManager
        // Passes true only on the first, non-restored view, then clears the flag so later view
        // recreations pass false.
        presenter.present(isCreating)
        isCreating = false
    }

    override fun showGenericLoading() {
        list.visibility = View.GONE
        loadingProgress.visibility = View.VISIBLE
    }

    override fun hideGenericLoading() {
        loadingProgress.visibility = View.GONE
        list.visibility = View.VISIBLE
    }

    override fun showWallpaper(wallpaperId: String) {
        analytics.logWallpaperClick()
        navigator.navigateTo(WallpaperDetailsFragment.newInstance(wallpaperId))
    }

    override fun onDestroyView() {
        // Stopping before super ends the presenter's work while list and loadingProgress can still
        // be looked up.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showFeaturedCollections(list: List<CollectionsFragmentView.Collection>) {
        adapter.showCollections(list)
        // The paging indicator is removed once new collections arrive.
        adapter.hideLoading()
    }

    override fun showCollection(collectionId: String) {
        analytics.collectionClick()
        navigator.navigateTo(
            FeaturedWallpapersFragment.newInstance(
                WallpapersListSourceFactory.Type.COLLECTIONS,
                collectionId
            )
        )
    }

    override fun getWallpaperClick(): Observable<String> = wallpaperClick

    override fun getCollectionClick(): Observable<String> = collectionClick

    /**
     * Each call builds a new watcher over the current list and layoutManager, so it needs
     * onViewCreated to have run first.
     */
    override fun getReachBottom(): Observable<Any> {
        return RecyclerViewBottomReachedLinearManager(
            list,
            VISIBLE_THRESHOLD,
            layoutManager
        ).getReachBottom()
    }

    /**
     * Looked up on every access rather than cached, so it always matches the current view, and
     * requireView throws if there is no view.
     */
    private val list: RecyclerView
        get() = requireView().findViewById(R.id.list)

    private val loadingProgress: ProgressBar
        get() = requireView().findViewById(R.id.loading_progress)

    override fun showListLoading() {
        adapter.showLoading()
    }
}
