/*
 * Turns a wallpaper click into showing the details fragment, passing only the wallpaper id through
 * the host's generic navigator.
 */
package com.renvavio.base.wallpapers.featured

import com.renvavio.base.wallpapers.details.WallpaperDetailsFragment

class FeaturedWallpapersFragmentNavigator(
        private val navigator: FragmentNavigator
) : FeaturedWallpapersNavigator {

    override fun navigateToWallpaperDetails(wallpaper: FeaturedWallpapersView.Wallpaper) {
        navigator.navigateTo(WallpaperDetailsFragment.newInstance(wallpaper.id))
    }

}
