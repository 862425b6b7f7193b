/*
 * Hosts the app's screens in one container. The presenter puts the home fragment there only on a
 * fresh start, and navigateTo swaps later fragments in on the back stack. onCreate must inject
 * before registering the analytics callback, since the lateinit field is unset until then. It also
 * runs the GDPR helper and makes the given toolbar the action bar.
 */
package com.renvavio.base.wallpapers.home

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.renvavio.base.wallpapers.BaseApplication
import com.renvavio.base.wallpapers.GdprHelper
import com.renvavio.base.wallpapers.analytics.AnalyticsLifecycleCallback
import com.renvavio.base.wallpapers.featured.FragmentNavigator
import com.renvavio.base.wallpapers.homeScreen.HomeFragment
import com.renvavio.base.wallpapers.homeScreen.MenuActivity
import com.renvavio.base.wallpapers.permissions.PermissionRequesterActivity
import com.renvavio.wallpapers.R

import javax.inject.Inject

class HomeActivity : PermissionRequesterActivity(), HomeActivityView, FragmentNavigator, MenuActivity {
    override fun setMenu(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }


    /**
     * A back press pops this transaction and restores the previous fragment.
     */
    override fun navigateTo(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, fragment)
                .commit()
    }

    @Inject
    lateinit var analyticsLifecycleCallback: AnalyticsLifecycleCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (applicationContext as BaseApplication).appComponent.inject(this)
        // Registered on every creation, since a recreated activity skips showHomeFragment.
        // Recursive, so nested child fragments report to analytics too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(analyticsLifecycleCallback, true)
        GdprHelper(this).initialise()
        HomeActivityPresenter(this).present(savedInstanceState)
    }


    /**
     * Not added to the back stack, so the home fragment is the root and back leaves the activity.
     */
    override fun showHomeFragment() {
        supportFragmentManager.let {
            it.beginTransaction()
                    .replace(R.id.container, HomeFragment.newInstance())
                    .commit()
        }
    }

}
