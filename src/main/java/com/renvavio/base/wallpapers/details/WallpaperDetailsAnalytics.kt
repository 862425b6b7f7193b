/*
 * Small facade over analytics for the details screen. Wallpaper and donation events are delegated
 * to their own analytics classes. Opening a user link is logged directly to Firebase Analytics as
 * an OPEN_USER_PROFILE event, with the URL under USER_URL.
 */
package com.renvavio.base.wallpapers.details

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.renvavio.base.wallpapers.donation.DonationAnalytics
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics

class WallpaperDetailsAnalytics(
    private val analytics: FirebaseAnalytics,
    private val wallpaperAnalytics: WallpaperAnalytics,
    private val donationAnalytics: DonationAnalytics
) {

    fun logDonationCompleted(hash: String) {
        donationAnalytics.logDonationCompleted(hash)
    }

    fun logSetWallpaper(wallpaperId: String) {
        wallpaperAnalytics.logSetWallpaper(wallpaperId)
    }

    fun logDonateClick() {
        donationAnalytics.logDonateClick()
    }

    companion object {
        const val OPEN_USER_PROFILE_EVENT = "OPEN_USER_PROFILE"
    }

    fun openUserLink(url: String) {
        analytics.logEvent(
            OPEN_USER_PROFILE_EVENT,
            bundleOf("USER_URL" to url)
        )
    }
}
