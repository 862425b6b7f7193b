/*
 * present() subscribes every stream of the details screen into one CompositeDisposable, and
 * pause() clears them all. Work runs on ioScheduler and view calls go through viewScheduler.
 * Setting the wallpaper takes a round trip: a click requests permissions, and the permission
 * result stream either sets the background or gives the buttons back. Donation requests and their
 * responses also run as two separate streams.
 */
package com.renvavio.base.wallpapers.details

import com.renvavio.base.wallpapers.featured.WallpapersInteractor
import com.renvavio.base.wallpapers.permissions.PermissionRequester
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class WallpaperDetailsPresenter(
    private val view: WallpaperDetailsView,
    private val interactor: WallpapersInteractor,
    private val wallpaperId: String,
    private val disposables: CompositeDisposable,
    private val viewScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val permissionRequester: PermissionRequester,
    private val permissions: List<String>,
    private val donationRequester: DonationRequester
) {

    fun present() {
        loadWallpaper()
        handleSetBackgroundClick()
        handlePermissionResult()
        handleDonateClick()
        handleDonationResponse()
        handleProfileClick()
    }

    private fun loadWallpaper() {
        view.showLoading()
        // The buttons are enabled only once the wallpaper loads, so after a failure they stay
        // disabled under the error.
        disposables.add(interactor.getWallpaper(wallpaperId)
            .subscribeOn(ioScheduler)
            .observeOn(viewScheduler)
            .subscribe({
                view.showImage(it.urls.regular)
                view.showUser(it.user.userName, it.user.profileImage.small, it.user.links.html)
                view.hideLoading()
                view.enableButtons()
            }, {
                it.printStackTrace()
                view.showError()
            }))
    }

    private fun handleSetBackgroundClick() {
        // Loading shows and the buttons stay disabled until the wallpaper is set.
        disposables.add(view.getSetBackgroundClick()
            .doOnNext {
                view.showLoading()
                view.disableButtons()
                // The answer arrives through getResult and is handled in handlePermissionResult.
                permissionRequester.requestPermissions(permissions)
            }
            .subscribe())
    }

    private fun handlePermissionResult() {
        // Only granted results set the wallpaper; a denied one ends the loading and gives the
        // buttons back.
        disposables.add(permissionRequester.getResult(permissions)
            .doOnNext {
                if (!it) {
                    view.hideLoading()
                    view.enableButtons()
                }
            }
            .filter { it }
            .observeOn(ioScheduler)
            .flatMapCompletable {
                // setBackground runs on ioScheduler, and its completion switches to viewScheduler.
                interactor.setBackground(wallpaperId)
                    .observeOn(viewScheduler)
                    .doOnComplete {
                        view.hideLoading()
                        view.enableButtons()
                    }
            }
            .observeOn(viewScheduler)
            .doOnError {
                // retry() subscribes to the result stream again after an error, so later clicks
                // can still set the wallpaper.
                it.printStackTrace()
                view.showError()
            }
            .retry()
            .subscribe())
    }

    private fun handleDonateClick() {
        // retry() keeps the donate button working after a failed request.
        disposables.add(view.getDonateButtonClick()
            .flatMapCompletable { donationRequester.requestDonation(wallpaperId) }
            .doOnError { it.printStackTrace() }
            .retry()
            .subscribe())
    }

    private fun handleDonationResponse() {
        disposables.add(donationRequester.getDonationResponse()
            .observeOn(viewScheduler)
            .doOnNext {
                // Any status other than OK is shown as no donation.
                if (it.status == DonationRequester.Status.OK)
                    // An OK status must carry a hash, or !! throws.
                    view.showThankYou(it.hash!!)
                else
                    view.noDonationReceived()
            }
            .subscribe())
    }

    private fun handleProfileClick() {
        disposables.add(view.getProfileClick()
            .doOnNext { view.openLink(it) }
            .subscribe())
    }

    fun pause() {
        // clear() disposes the streams but leaves the container usable, so present() can subscribe
        // again.
        disposables.clear()
    }
}
