/*
 * Contract for loading a first page of wallpapers and each next page.
 */
package com.renvavio.base.wallpapers.featured

import io.reactivex.Single

interface WallpapersSource {
    fun getWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>>
    fun getNextWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>>
}
