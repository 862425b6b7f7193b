/*
 * Records two Firebase Analytics events: a wallpaper-click event with no parameters, and a
 * set-wallpaper event that carries the wallpaper id under the WALLPAPER_ID parameter key.
 */
package com.renvavio.base.wallpapers.wallpaper

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class WallpaperAnalytics constructor(private val analytics: FirebaseAnalytics) {
    fun logWallpaperClick() {
        analytics.logEvent(WALLPAPER_CLICKED_EVENT, null)
    }

    fun logSetWallpaper(wallpaperId: String) {
        analytics.logEvent(SET_WALLPAPER_EVENT, bundleOf(Pair("WALLPAPER_ID", wallpaperId)))
    }


    companion object {

        const val SET_WALLPAPER_EVENT = "SET_WALLPAPER"
        const val WALLPAPER_CLICKED_EVENT = "WALLPAPER_CLICKED"
    }
}
