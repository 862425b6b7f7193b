/*
 * Groups the home screen's analytics calls, sending the collections click to the collections
 * analytics and the featured and discover clicks to the featured wallpapers analytics.
 */
package com.renvavio.base.wallpapers.homeScreen

import com.renvavio.base.wallpapers.collections.CollectionsAnalytics
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersAnalytics

class HomeAnalytics constructor(
    private val wallpapersAnalytics: FeaturedWallpapersAnalytics,
    private val collectionsAnalytics: CollectionsAnalytics
) {

    fun logCollectionsScreenClick() {
        collectionsAnalytics.logCollectionsScreenClick()
    }

    fun logFeaturedWallpapersScreenClick() {
        wallpapersAnalytics.logFeaturedWallpapersScreenClick()
    }

    fun logDiscoverScreenClick() {
        wallpapersAnalytics.logDiscoverScreenClick()
    }
}
