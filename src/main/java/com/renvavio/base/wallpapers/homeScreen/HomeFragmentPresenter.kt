/*
 * Turns the view's menu selections into calls to its show methods and keeps the subscription in a
 * CompositeDisposable that stop clears. present should be called once per view, and stop when that
 * view goes away.
 */
package com.renvavio.base.wallpapers.homeScreen

import io.reactivex.disposables.CompositeDisposable

class HomeFragmentPresenter constructor(
    private val view: HomeFragmentView,
    private val disposables: CompositeDisposable
) {
    fun present() {
        handleMenuItemSelected()
    }

    private fun handleMenuItemSelected() {
        disposables.add(
            view.getMenuItemSelected()
                .distinctUntilChanged()
                .doOnNext {
                    when (it) {
                        HomeFragmentView.MenuTabs.FEATURED -> view.showFeaturedFragment()
                        HomeFragmentView.MenuTabs.CATEGORIES -> view.showCategoriesFragment()
                        HomeFragmentView.MenuTabs.PRIVACY_POLICY -> view.showPrivacy()
                        HomeFragmentView.MenuTabs.DISCOVER -> view.showDiscover()
                    }
                }
                .doOnError {
                    it.printStackTrace()
                }
                .retry()
                .subscribe()
        )
    }

    fun stop() {
        disposables.clear()
    }
}
