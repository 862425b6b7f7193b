/*
 * Navigation the presenter asks for when a wallpaper is clicked.
 */
package com.renvavio.base.wallpapers.featured

interface FeaturedWallpapersNavigator {

    fun navigateToWallpaperDetails(
            wallpaper: FeaturedWallpapersView.Wallpaper
    )

}
