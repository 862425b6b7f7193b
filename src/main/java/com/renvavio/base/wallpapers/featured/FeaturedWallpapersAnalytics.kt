/*
 * Logs featured and discover screen clicks to Firebase Analytics as events with no parameters, and
 * passes wallpaper clicks on to WallpaperAnalytics.
 */
package com.renvavio.base.wallpapers.featured

import com.google.firebase.analytics.FirebaseAnalytics
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics

class FeaturedWallpapersAnalytics(
    private val analytics: FirebaseAnalytics,
    private val wallpaperAnalytics: WallpaperAnalytics
) {

    /**
     * No event is logged here; the name and parameters of the wallpaper click are whatever
     * WallpaperAnalytics sends.
     */
    fun logWallpaperClick() = wallpaperAnalytics.logWallpaperClick()

    fun logFeaturedWallpapersScreenClick() {
        analytics.logEvent(FEATURED_WALLPAPERS_SCREEN_CLICKED_EVENT, null)
    }

    fun logDiscoverScreenClick() {
        analytics.logEvent(DISCOVER_SCREEN_CLICKED_EVENT, null)
    }

    companion object {
        const val FEATURED_WALLPAPERS_SCREEN_CLICKED_EVENT = "FEATURED_WALLPAPERS_SCREEN_CLICKED"
        const val DISCOVER_SCREEN_CLICKED_EVENT = "DISCOVER_SCREEN_CLICKED"
    }
}
