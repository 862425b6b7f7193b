/*
 * Contract for a collections screen showing wallpapers: separate list and main loading indicators,
 * an error state, two ways to hand over wallpaper lists, and observable bottom-reached and
 * wallpaper-click streams.
 */
package com.renvavio.base.wallpapers.collections

import com.renvavio.base.wallpapers.featured.ClickData
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersView

import io.reactivex.Observable

/**
 * The view responsible for showing the collections screen
 */
interface WallpaperCollectionView {

    fun showListLoading()
    fun hideListLoading()

    fun showMainLoading()
    fun hideMainLoading()

    fun showError()

    fun showWallpapers(wallpapers: List<FeaturedWallpapersView.Wallpaper>)
    fun setWallpapers(wallpapers: List<FeaturedWallpapersView.Wallpaper>)
    val reachBottom: Observable<Any>
    val wallpaperClick: Observable<ClickData>
}
