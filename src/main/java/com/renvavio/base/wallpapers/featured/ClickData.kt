/*
 * Carries the tapped wallpaper from a list row to click subscribers.
 */
package com.renvavio.base.wallpapers.featured

import com.renvavio.base.wallpapers.featured.FeaturedWallpapersView.Wallpaper

data class ClickData(
    val wallpaper: Wallpaper
)
