/*
 * Routes discover-screen analytics. Donation events are forwarded to DonationAnalytics, and
 * set-wallpaper clicks go to WallpaperAnalytics with the wallpaper id. New-wallpaper loads are
 * logged straight to FirebaseAnalytics as a LOAD_WALLPAPER_DISCOVERY event with no parameters.
 */
package com.renvavio.base.wallpapers.discover

import com.google.firebase.analytics.FirebaseAnalytics
import com.renvavio.base.wallpapers.donation.DonationAnalytics
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics

class DiscoverAnalytics(
    private val analytics: FirebaseAnalytics,
    private val donationAnalytics: DonationAnalytics,
    val wallpaperAnalytics: WallpaperAnalytics
) {

    companion object {
        const val LOAD_WALLPAPER_DISCOVERY_EVENT = "LOAD_WALLPAPER_DISCOVERY"
    }

    fun logDonationCompleted() = donationAnalytics.logDonationCompleted()

    fun logDonateClick() = donationAnalytics.logDonateClick()

    fun logNewWallpaperClicked() {
        analytics.logEvent(LOAD_WALLPAPER_DISCOVERY_EVENT, null)
    }

    fun setWallpaperClicked(wallpaperId: String) {
        wallpaperAnalytics.logSetWallpaper(wallpaperId)
    }
}
