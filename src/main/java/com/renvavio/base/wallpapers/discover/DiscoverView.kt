/*
 * Defines what DiscoverPresenter needs from the screen: display calls it makes, and a stream of
 * UserAction values it consumes.
 */
package com.renvavio.base.wallpapers.discover

import io.reactivex.Observable

interface DiscoverView {
  fun showError()
  fun showGenericLoading()
  fun hideGenericLoading()
  fun showImage(wallpaperId: String, imageUrl: String)
  fun enableButtons()
  fun disableButtons()
  /**
   * The presenter subscribes once per present and resubscribes after errors.
   */
  fun getUserAction(): Observable<UserAction>
  fun openMenu()
  fun closeMenu()
  fun showThankYou()
  fun noDonationReceived()

  enum class Action {
    LOAD_NEW_WALLPAPER, SET_WALLPAPER, OPEN_MENU, CLOSE_MENU, DONATE
  }

  /**
   * With a private constructor, only the factories create actions. They pair SET_WALLPAPER and
   * DONATE with an id and leave it null for the others.
   */
  data class UserAction private constructor(val action: Action, val wallpaperId: String? = null) {
    companion object {
      fun createLoadNewWallpaper(): UserAction {
        return UserAction(Action.LOAD_NEW_WALLPAPER)
      }

      fun createSetWallpaper(wallpaperId: String): UserAction {
        return UserAction(Action.SET_WALLPAPER, wallpaperId)
      }

      fun createOpenMenu(): UserAction {
        return UserAction(Action.OPEN_MENU)
      }

      fun createCloseMenu(): UserAction {
        return UserAction(Action.CLOSE_MENU)
      }

      fun createDonate(wallpaperId: String): UserAction {
        return UserAction(Action.DONATE, wallpaperId)
      }
    }
  }
}
