/*
 * The screen that WallpaperDetailsPresenter drives, made of display calls plus the click streams
 * it subscribes to.
 */
package com.renvavio.base.wallpapers.details

import io.reactivex.Observable

interface WallpaperDetailsView {
    fun showLoading()
    fun hideLoading()
    fun disableButtons()
    fun enableButtons()
    fun showThankYou(hash: String)
    fun noDonationReceived()
    fun getDonateButtonClick(): Observable<Any>
    fun getSetBackgroundClick(): Observable<Any>
    fun showError()
    fun getProfileClick(): Observable<String>
    fun showImage(url: String)
    fun showUser(userName: String, profileImage: String, html: String)
    fun openLink(url: String)
}
