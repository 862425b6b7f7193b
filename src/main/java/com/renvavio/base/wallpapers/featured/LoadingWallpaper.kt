/*
 * Placeholder grid item; with default identity equality, only the same instance counts as equal.
 */
package com.renvavio.base.wallpapers.featured

class LoadingWallpaper : FeaturedWallpapersView.WallpaperView {

    override fun areContentsTheSame(newItem: FeaturedWallpapersView.WallpaperView): Boolean {
        return this == newItem
    }

}
