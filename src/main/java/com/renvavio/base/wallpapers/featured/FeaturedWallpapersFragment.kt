/*
 * Shows a two-column staggered grid of wallpapers and leaves every decision to a presenter, acting
 * as the view it drives. The host activity becomes the navigator in onAttach. Injection and
 * presenter set-up happen in onCreate. The grid is wired and the presenter started in
 * onViewCreated. Clicks travel from the adapter through a subject to the presenter, and the
 * presenter's subscriptions are cleared in onDestroyView so that a recreated view can start them
 * again.
 */
package com.renvavio.base.wallpapers.featured

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.wallpapers.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class FeaturedWallpapersFragment : Fragment(), FeaturedWallpapersView {

    /**
     * Handed to the adapter; as a PublishSubject it does not replay clicks emitted before the
     * presenter subscribes.
     */
    private val wallpaperClick = PublishSubject.create<ClickData>()
    private var adapter: FeaturedWallpapersAdapter? = null
    private var list: RecyclerView? = null
    private lateinit var presenter: FeaturedWallpapersPresenter
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private lateinit var navigator: FragmentNavigator

    @Inject
    lateinit var wallpapersInteractor: WallpapersListSourceFactory

    @Inject
    lateinit var analytics: FeaturedWallpapersAnalytics

    /**
     * Builds a fresh bottom-reached source over the current list on each call, so list and
     * layoutManager must already be set in onViewCreated, or the !! or lateinit access throws.
     */
    override fun getReachBottom(): Observable<Any> {
        return RecyclerViewBottomReachedStaggeredGridLayoutManager(list!!, VISIBLE_THRESHOLD, layoutManager)
                .getReachBottom()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate() called with: savedInstanceState = [$savedInstanceState]")
        (context!!.applicationContext as BaseApplication)
                .appComponent.inject(this)
        // Injection above must run first because the presenter needs wallpapersInteractor;
        // navigator is already set because onAttach runs before onCreate.
        adapter = FeaturedWallpapersAdapter(
                WallpaperDiff(),
                mutableListOf(),
                layoutInflater,
                wallpaperClick)
        // The type is cast to a non-null value, so a fragment built without newInstance arguments
        // throws here; the collection id may be null.
        presenter = FeaturedWallpapersPresenter(
                view = this,
                interactor = wallpapersInteractor.create(arguments?.getSerializable(TYPE) as WallpapersListSourceFactory.Type,
                        arguments?.getString(COLLECTION_ID, null)),
                scheduler = AndroidSchedulers.mainThread(),
                disposables = CompositeDisposable(),
                navigator = FeaturedWallpapersFragmentNavigator(navigator)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement FragmentNavigator fails at attach time, before onCreate
        // needs the navigator.
        if (context !is FragmentNavigator)
            throw IllegalArgumentException("Context has to implement ${FragmentNavigator::class.java.simpleName}")
        navigator = context
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feature_wallpapers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(com.mivenex.wallpaper.R.id.list)
        // Two columns; this and the adapter must be set before present() below, which reaches list
        // and layoutManager through getReachBottom.
        layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        list!!.layoutManager = layoutManager
        list!!.adapter = adapter
        presenter.present()
    }

    /**
     * Logs the analytics click before the presenter navigates; doOnNext runs once per emission for
     * each subscriber.
     */
    override fun getWallpaperClick(): Observable<ClickData> {
        return wallpaperClick
                .doOnNext { analytics.logWallpaperClick() }
    }

    override fun onDestroyView() {
        // Clearing here stops the first-page load, paging and click handling tied to the view that
        // is going away.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The adapter is built in onCreate and reused by a recreated view, so both references are
        // dropped only when the fragment itself is destroyed.
        list = null
        adapter = null
        super.onDestroy()
    }


    companion object {
        private const val TYPE = "TYPE"
        private const val COLLECTION_ID = "collection_id"
        private val TAG = FeaturedWallpapersFragment::class.java.simpleName
        /**
         * Passed to the bottom-reached helper as its visible threshold.
         */
        private const val VISIBLE_THRESHOLD = 4

        fun newInstance(type: WallpapersListSourceFactory.Type,
                        collectionId: String? = null): FeaturedWallpapersFragment {
            return FeaturedWallpapersFragment().apply {
                // The type goes in as a Serializable and is read back by the cast in onCreate.
                arguments = bundleOf(COLLECTION_ID to collectionId, TYPE to type)
            }
        }
    }

    override fun setWallpapers(wallpapers: List<FeaturedWallpapersView.Wallpaper>) {
        // The presenter calls this with the first page; later pages arrive through showWallpapers.
        adapter!!.setWallpapers(wallpapers)
    }

    override fun showWallpapers(wallpapers: List<FeaturedWallpapersView.Wallpaper>) {
        adapter!!.showWallpapers(wallpapers)
    }

    override fun showListLoading() {
        adapter!!.showLoading()
    }

    override fun hideListLoading() {
        adapter!!.hideLoading()
    }

    override fun hideMainLoading() {
        // Swaps the full-screen progress bar for the grid; showMainLoading does the reverse.
        view!!.findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        list!!.visibility = View.VISIBLE
    }

    override fun showMainLoading() {
        list!!.visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
    }

    override fun showError() {
        // Hides the progress bar first, which also makes the list visible, then shows the error
        // view.
        hideMainLoading()
        view!!.findViewById<TextView>(R.id.error_view).visibility = View.VISIBLE
    }

}
