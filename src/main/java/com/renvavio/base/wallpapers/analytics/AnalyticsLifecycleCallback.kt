package com.renvavio.base.wallpapers.analytics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports every resumed fragment as the current screen, named by its class.
 */
class AnalyticsLifecycleCallback(private val analytics: FirebaseAnalytics) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        analytics.setCurrentScreen(f.requireActivity(), f.javaClass.simpleName, f.javaClass.name)
    }
}
