/*
 * Connects a collections screen to WallpapersInteractor. First creation loads the first
 * collections behind a full-screen loader, while re-creation only hides that loader. Either way,
 * present then subscribes to the view's bottom-reached, wallpaper-click and collection-click
 * streams. Every subscription goes into the shared CompositeDisposable, which stop empties, and
 * each interactor list passes through map before reaching the view on viewScheduler.
 */
package com.renvavio.base.wallpapers.collections

import com.renvavio.base.wallpaper.unsplash.repository.Collection
import com.renvavio.base.wallpapers.featured.WallpapersInteractor

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The presenter responsible for interacting between interactor
 * and the CollectionsFragmentView
 */
class CollectionsPresenter(private val view: CollectionsFragmentView,
                           private val interactor: WallpapersInteractor,
                           private val viewScheduler: Scheduler,
                           private val disposables: CompositeDisposable) {

    /**
     * Each call adds subscriptions to disposables, so calling it twice without stop in between
     * makes every click and bottom event get handled twice.
     */
    fun present(isCreating: Boolean) {
        if (isCreating) {
            setupView()
        } else {
            recreateView()
        }
        showMoreCollectionsOnBottomReached()
        handleOnWallpaperClick()
        handleOnCollectionClick()
    }

    private fun recreateView() {
        view.hideGenericLoading()
    }

    private fun handleOnCollectionClick() {
        // There is no observeOn here, so showCollection runs on the thread that emits the click.
        disposables.add(view.getCollectionClick()
                .doOnNext { view.showCollection(it) }
                .subscribe())
    }

    private fun handleOnWallpaperClick() {
        disposables.add(view.getWallpaperClick()
                .doOnNext { view.showWallpaper(it) }
                .subscribe())
    }

    /**
     * flatMapSingle starts one fetch per bottom event without waiting for earlier ones, so pages
     * are shown as their requests finish. retry resubscribes to getReachBottom after an error, so
     * later bottom events still fetch.
     */
    private fun showMoreCollectionsOnBottomReached() {
        disposables.add(view.getReachBottom()
                .doOnNext { view.showListLoading() }
                .flatMapSingle { interactor.getNextCollections() }
                .map { map(it) }
                .observeOn(viewScheduler)
                .doOnNext { view.showFeaturedCollections(it) }
                .doOnError { it.printStackTrace() }
                .retry()
                .subscribe())
    }

    private fun setupView() {
        view.showGenericLoading()
        // Both view calls run on viewScheduler. On error, getCollections runs again three seconds
        // later.
        disposables.add(interactor.getCollections()
                .map { map(it) }
                .observeOn(viewScheduler)
                .doOnSuccess {
                    view.showFeaturedCollections(it)
                    view.hideGenericLoading()
                }
                .doOnError { it.printStackTrace() }
                .retryWhen { errors -> errors.delay(3, TimeUnit.SECONDS) }
                .subscribe())
    }

    /**
     * The first preview photo's URL picks the background colour. A collection without preview
     * photos gets none (0, transparent).
     */
    private fun map(list: List<Collection>): List<CollectionsFragmentView.Collection> {
        return list.map {
            CollectionsFragmentView.Collection(
                    it.id,
                    it.title,
                    it.totalPhotos,
                    it.previewPhotos.map { CollectionsFragmentView.Collection.Photo(it.id, it.urls.regular) },
                    it.previewPhotos.firstOrNull()?.let { photo -> interactor.getLightMutedColor(photo.urls.regular) } ?: 0)
        }
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so present may run again
     * afterwards.
     */
    fun stop() {
        disposables.clear()
    }
}
