/*
 * Hosts the home screen: a bottom navigation bar that switches a child fragment among featured
 * wallpapers, collections and discover, an options menu with a privacy entry, and a banner ad. Tab
 * and menu selections are pushed into a subject that the presenter observes. The presenter then
 * calls back into the show methods, which log analytics and replace the child fragment. The
 * hosting activity must implement MenuActivity, and the presenter must be subscribed before the
 * first tab is selected.
 */
package com.renvavio.base.wallpapers.homeScreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.base.wallpapers.collections.CollectionsFragment
import com.renvavio.base.wallpapers.discover.DiscoverFragment
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment
import com.renvavio.base.wallpapers.featured.WallpapersListSourceFactory
import com.renvavio.wallpapers.R

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class HomeFragment : Fragment(), HomeFragmentView {

    private lateinit var menuActivity: MenuActivity
    /**
     * True only between an onCreate with no saved state and the first onViewCreated; it decides
     * whether the featured tab is selected in code.
     */
    private var isCreating: Boolean = false
    private lateinit var presenter: HomeFragmentPresenter
    /**
     * Receives tab and menu selections. Because it is a PublishSubject, it delivers only to
     * subscribers present at emission time. The presenter reads it through getMenuItemSelected.
     */
    private lateinit var menuClick: PublishSubject<HomeFragmentView.MenuTabs>
    @Inject
    lateinit var analytics: HomeAnalytics

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (context!!
            .applicationContext as BaseApplication)
            .appComponent
            .inject(this)
        // The injection above fills analytics before any show method can log. The subject and
        // presenter are created fresh for each fragment instance.
        menuClick = PublishSubject.create()
        presenter = HomeFragmentPresenter(this, CompositeDisposable())
        isCreating = savedInstanceState == null
        setHasOptionsMenu(true)
    }

    override fun getMenuItemSelected(): Observable<HomeFragmentView.MenuTabs> {
        return menuClick
    }

    override fun showPrivacy() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("https://wallpapers.example/privacy.html")
        startActivity(i)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // menuActivity is set in onAttach, which runs before the view exists, so it is ready here.
        menuActivity.setMenu(requireView().findViewById(R.id.bottom_app_bar))
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .setOnNavigationItemSelectedListener(object :
                BottomNavigationView.OnNavigationItemSelectedListener {
                // Returning true lets the bar mark the item as selected; ids other than the three
                // tabs emit nothing.
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.featured -> {
                            menuClick.onNext(HomeFragmentView.MenuTabs.FEATURED)
                        }
                        R.id.categories -> {
                            menuClick.onNext(HomeFragmentView.MenuTabs.CATEGORIES)
                        }
                        R.id.discover -> {
                            menuClick.onNext(HomeFragmentView.MenuTabs.DISCOVER)
                        }
                    }
                    return true
                }
            })
        // Must run before the selection below: the selection made in code fires the listener, and
        // the subject would drop that FEATURED event if the presenter were not yet subscribed.
        presenter.present()
        // On a fresh start this shows the featured child. On restore, the child fragment manager
        // already holds the previous child, so nothing is selected here.
        if (isCreating) {
            requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId =
                R.id.featured
        }
        isCreating = false
        loadAd()
    }

    private fun loadAd() {
        val adextras = Bundle()
        val consentInformation = ConsentInformation.getInstance(context)
        // Ask for non-personalized ads when the user only consented to those
        if (consentInformation.consentStatus == ConsentStatus.NON_PERSONALIZED) {
            // Any other consent status leaves the extras bundle empty, so the request carries no
            // extra flag.
            adextras.putString("npa", "1")
        }
        val adRequest =
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, adextras).build()
        requireView().findViewById<AdView>(R.id.ad_view).loadAd(adRequest)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement MenuActivity because onViewCreated hands it the bottom app bar;
        // any other host gets an IllegalArgumentException.
        if (context is MenuActivity)
            menuActivity = context
        else
            throw IllegalArgumentException("Context has to implement ${MenuActivity::class.java.simpleName}")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.privacy_policy -> {
                // Goes through the same subject as the tabs, so the presenter opens the privacy
                // page; the result of super is still returned.
                menuClick.onNext(HomeFragmentView.MenuTabs.PRIVACY_POLICY)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hiden_navigation_items_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPause() {
        // The ad view follows the fragment lifecycle: it is paused here, resumed in onResume and
        // destroyed in onDestroyView.
        requireView().findViewById<AdView>(R.id.ad_view).pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<AdView>(R.id.ad_view).resume()
    }

    override fun showFeaturedFragment() {
        analytics.logFeaturedWallpapersScreenClick()
        // replace removes the current child, so only one screen sits in the container at a time.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container, FeaturedWallpapersFragment.newInstance(
                    WallpapersListSourceFactory.Type.FEATURED))
            .commit()
    }

    override fun showCategoriesFragment() {
        analytics.logCollectionsScreenClick()
        childFragmentManager.beginTransaction()
            .replace(R.id.container, CollectionsFragment.newInstance())
            .commit()
    }

    override fun showDiscover() {
        analytics.logDiscoverScreenClick()
        childFragmentManager.beginTransaction()
            .replace(R.id.container, DiscoverFragment.newInstance())
            .commit()
    }

    override fun onDestroyView() {
        // Clearing the disposables ends the subscription to menuClick but keeps the
        // CompositeDisposable usable, so present can subscribe again when the view is recreated.
        presenter.stop()
        requireView().findViewById<AdView>(R.id.ad_view).destroy()
        super.onDestroyView()
    }
}
