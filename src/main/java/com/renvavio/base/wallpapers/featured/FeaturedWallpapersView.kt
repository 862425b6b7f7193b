/*
 * Declares what the presenter needs from the screen: list and loading updates, error display, and
 * streams of bottom-reached and click events, plus the item types the grid holds.
 */
package com.renvavio.base.wallpapers.featured

import io.reactivex.Observable

interface FeaturedWallpapersView {

    fun setWallpapers(wallpapers: List<Wallpaper>)

    fun showError()

    fun showWallpapers(wallpapers: List<Wallpaper>)

    fun showListLoading()

    fun hideListLoading()

    fun hideMainLoading()

    fun showMainLoading()

    fun getReachBottom(): Observable<Any>

    fun getWallpaperClick(): Observable<ClickData>

    interface WallpaperView {
        fun areContentsTheSame(newItem: WallpaperView): Boolean
    }

    data class Wallpaper(
            val id: String,
            val link: String,
            val width: Int,
            val height: Int) : WallpaperView {
        /**
         * Uses data-class equality, so contents match only when id, link, width and height are all
         * equal.
         */
        override fun areContentsTheSame(newItem: WallpaperView): Boolean {
            return this == newItem
        }
    }

}
