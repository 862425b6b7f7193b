/*
 * Contract for setting the wallpaper from a URL, completing when done.
 */
package com.renvavio.base.wallpapers.wallpaper

import io.reactivex.Completable

interface WallpaperService {

    fun setWallpaper(url: String): Completable
}
