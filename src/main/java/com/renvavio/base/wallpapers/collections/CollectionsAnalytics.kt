/*
 * Logs collection events to Firebase Analytics, and passes wallpaper clicks on to
 * WallpaperAnalytics.
 */
package com.renvavio.base.wallpapers.collections

import com.google.firebase.analytics.FirebaseAnalytics
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics

class CollectionsAnalytics(
    private val analytics: FirebaseAnalytics,
    private val wallpaperAnalytics: WallpaperAnalytics
) {

    fun logWallpaperClick() = wallpaperAnalytics.logWallpaperClick()

    fun collectionClick() {
        // Events are logged without parameters.
        analytics.logEvent(COLLECTION_CLICKED_EVENT, null)
    }

    fun logCollectionsScreenClick() {
        analytics.logEvent(COLLECTIONS_SCREEN_CLICKED_EVENT, null)
    }

    companion object {
        const val COLLECTION_CLICKED_EVENT = "COLLECTION_CLICKED"
        const val COLLECTIONS_SCREEN_CLICKED_EVENT = "COLLECTIONS_SCREEN_CLICKED"
    }
}
