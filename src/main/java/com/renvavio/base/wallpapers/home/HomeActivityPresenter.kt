/*
 * Shows the home fragment only when there is no saved state; a recreated activity keeps its
 * restored fragments.
 */
package com.renvavio.base.wallpapers.home

import android.os.Bundle

class HomeActivityPresenter(private val view: HomeActivityView) {
    fun present(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            view.showHomeFragment()
        }
    }
}
