/*
 * The contract between the home fragment and its presenter: a stream of selected tabs and the
 * screens each one opens.
 */
package com.renvavio.base.wallpapers.homeScreen

import io.reactivex.Observable

interface HomeFragmentView {

    fun getMenuItemSelected(): Observable<MenuTabs>

    fun showFeaturedFragment()

    fun showCategoriesFragment()

    fun showDiscover()
    fun showPrivacy()

    enum class MenuTabs { FEATURED, CATEGORIES, PRIVACY_POLICY, DISCOVER }
}
