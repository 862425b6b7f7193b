/*
 * Drives the featured wallpapers screen. It loads the first page, then loads a next page each time
 * the view reports reaching the bottom, and routes clicks to the navigator. All subscriptions
 * share one CompositeDisposable, so stop() ends them together. Because clear() keeps the
 * disposable usable, another present() can run afterwards.
 */
package com.renvavio.base.wallpapers.featured

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class FeaturedWallpapersPresenter(
        private val view: FeaturedWallpapersView,
        private val interactor: WallpapersSource,
        private val scheduler: Scheduler,
        private val disposables: CompositeDisposable,
        private val navigator: FeaturedWallpapersNavigator
) {
    /**
     * Set when a page request starts and reset after the page is shown, so bottom reaches that
     * arrive during a request are dropped, not queued.
     */
    @Volatile
    var isLoading = false

    fun present() {
        setupView()
        handleWallpaperClick()
        handleReachBottom()
    }

    private fun handleReachBottom() {
        disposables.add(view.getReachBottom()
                .filter { !isLoading }
                .doOnNext {
                    isLoading = true
                    view.showListLoading()
                }
                .flatMapSingle {
                    // A failed page ends as an empty one, so its loading goes and the next reach
                    // asks for it again.
                    interactor.getNextWallpapers()
                            .onErrorReturn { e ->
                                e.printStackTrace()
                                listOf()
                            }
                }
                .observeOn(scheduler)
                .doOnNext {
                    // Runs on the given scheduler, so these view updates happen there even if the
                    // page source emits on another thread.
                    view.hideListLoading()
                    view.showWallpapers(it)
                    isLoading = false
                }
                .subscribe()
        )
    }

    private fun handleWallpaperClick() {
        disposables.add(view.getWallpaperClick()
                .doOnNext { navigator.navigateToWallpaperDetails(it.wallpaper) }
                .subscribe())
    }

    private fun setupView() {
        // showMainLoading runs on the subscribing thread before any result. An error skips
        // doOnSuccess and reaches showError, which also removes the progress bar.
        disposables.add(interactor.getWallpapers()
                .doOnSubscribe { view.showMainLoading() }
                .observeOn(scheduler)
                .doOnSuccess {
                    view.setWallpapers(it)
                    view.hideMainLoading()
                }
                .subscribe(
                        { },
                        {
                            it.printStackTrace()
                            view.showError()
                        }
                ))
    }

    fun stop() {
        disposables.clear()
    }

}
