/*
 * Runs a wallpaper discovery screen: it shows a random or a given photo, turns the view's user
 * actions into work, and sets the wallpaper once permissions are granted. present opens long-lived
 * subscriptions into the shared CompositeDisposable, and stop clears them. Setting a wallpaper
 * happens in two steps: setWallpaper stores the id and requests permissions, and the
 * permission-result stream later reads that stored id. Interactor calls run on ioScheduler and
 * view calls on viewScheduler.
 */
package com.renvavio.base.wallpapers.discover

import com.mivenex.billing.util.IabException
import com.renvavio.base.wallpapers.details.DonationRequester
import com.renvavio.base.wallpapers.discover.DiscoverView.Action
import com.renvavio.base.wallpapers.featured.WallpapersInteractor
import com.renvavio.base.wallpapers.permissions.PermissionRequester
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class DiscoverPresenter(
  private val view: DiscoverView,
  private val permissionRequester: PermissionRequester,
  private val interactor: WallpapersInteractor,
  private val disposables: CompositeDisposable,
  private val ioScheduler: Scheduler,
  private val viewScheduler: Scheduler,
  private val permissionsList: List<String>,
  private val donationRequester: DonationRequester) {

  // Kept until the permission result arrives and the wallpaper can be set
  private var wallpaperId: String? = null

  /**
   * When creating, a random photo is loaded; otherwise wallpaperId must be non-null or the !!
   * throws. Each call adds three new subscriptions, so calling it again without stop doubles the
   * handlers.
   */
  fun present(creating: Boolean, wallpaperId: String?) {
    if (creating) setupView()
    else loadPhoto(wallpaperId!!)
    handleUserInputsClick()
    handleOnPermissionResponse()
    handleDonationReceived()
  }

  /**
   * After any error, retry resubscribes, so a failed setBackground does not end listening for
   * later permission results.
   */
  private fun handleOnPermissionResponse() {
    // Only granted results reach setBackground. A denied one ends the loading and gives the
    // buttons back.
    disposables.add(permissionRequester.getResult(permissionsList)
      .doOnNext { result ->
        if (!result) {
          view.hideGenericLoading()
          view.enableButtons()
        }
      }
      .filter { result -> result }
      .observeOn(ioScheduler)
      .flatMapCompletable {
        // Reads the id that setWallpaper stored before it requested permissions.
        interactor
          .setBackground(wallpaperId!!)
          .observeOn(viewScheduler)
          .doOnComplete { view.hideGenericLoading() }
          .doOnComplete { view.enableButtons() }
      }
      .doOnError { showGenericError(it) }
      .retry()
      .subscribe())
  }

  /**
   * Buttons are enabled only after the image is shown, and a failed fetch goes to
   * showGenericError.
   */
  private fun loadPhoto(wallpaperId: String) {
    disposables.add(interactor.getWallpaper(wallpaperId)
      .subscribeOn(ioScheduler)
      .observeOn(viewScheduler)
      .doOnSuccess {
        view.showImage(it.id, it.urls.regular)
        view.enableButtons()
      }
      .ignoreElement()
      .subscribe({}, { showGenericError(it) }))
  }

  private fun handleUserInputsClick() {
    // closeMenu runs before every action, including OPEN_MENU, which then reopens the menu. After
    // an error is shown, retry resubscribes to getUserAction.
    disposables.add(view.getUserAction()
      .doOnNext { view.closeMenu() }
      .flatMapCompletable {
        // The when covers all five Action values. The view factories always give SET_WALLPAPER and
        // DONATE a wallpaperId, so the !! calls hold for them.
        when (it.action) {
          Action.LOAD_NEW_WALLPAPER -> loadNewRandomPhoto()
          Action.SET_WALLPAPER -> setWallpaper(it.wallpaperId!!)
          Action.OPEN_MENU -> openMenu()
          Action.CLOSE_MENU -> closeMenu()
          Action.DONATE -> donate(it.wallpaperId!!)
        }
      }
      .observeOn(viewScheduler)
      .doOnError { showGenericError(it) }
      .retry()
      .subscribe {  })
  }

  /**
   * The annotation only declares the exception for Java callers; the billing work is in
   * requestDonation.
   */
  @Throws(IabException::class)
  private fun donate(wallpaperId: String): Completable {
    return donationRequester.requestDonation(wallpaperId)
  }

  /**
   * The loading indicator is hidden for every response. Status OK shows thanks, and any other
   * status calls noDonationReceived.
   */
  private fun handleDonationReceived() {
    disposables.add(donationRequester
      .getDonationResponse()
      .observeOn(viewScheduler)
      .doOnNext {
        view.hideGenericLoading()
        if (it.status == DonationRequester.Status.OK)
          view.showThankYou()
        else
          view.noDonationReceived()
      }
      .subscribe())
  }

  private fun openMenu(): Completable {
    return Completable.fromAction { view.openMenu() }
  }

  private fun closeMenu(): Completable {
    return Completable.fromAction { view.closeMenu() }
  }

  /**
   * Completes right after the permission request, before any result arrives. The id is stored
   * first so that handleOnPermissionResponse can read it when a grant comes in.
   */
  private fun setWallpaper(wallpaperId: String): Completable {
    return Completable.fromAction {
      view.showGenericLoading()
      this.wallpaperId = wallpaperId
      view.disableButtons()
      permissionRequester.requestPermissions(permissionsList)
    }
      .subscribeOn(viewScheduler)
  }

  private fun setupView() {
    disposables.add(loadNewRandomPhoto()
      .subscribe({}, { showGenericError(it) }))
  }

  private fun showGenericError(e: Throwable) {
    e.printStackTrace()
    view.hideGenericLoading()
    view.showError()
  }

  /**
   * Shows loading on the view thread, fetches on ioScheduler, then shows the image back on
   * viewScheduler. Errors pass to the subscriber, which is setupView or the user-action stream.
   */
  private fun loadNewRandomPhoto(): Completable {
    return Single.fromCallable { view.showGenericLoading() }
      .subscribeOn(viewScheduler)
      .observeOn(ioScheduler)
      .flatMap { interactor.getRandomPhoto() }
      .observeOn(viewScheduler)
      .doOnSuccess {
        view.showImage(it.id, it.urls.regular)
        view.enableButtons()
        view.hideGenericLoading()
      }
      .ignoreElement()
  }

  /**
   * clear, unlike dispose, leaves the composite usable for a later present.
   */
  fun stop() {
    disposables.clear()
  }

}
