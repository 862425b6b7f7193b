/*
 * Lists the wallpaper operations that Unsplash implements, split into first-page and next-page
 * calls for featured photos and collections.
 */
package com.renvavio.base.wallpaper.unsplash

import com.renvavio.base.wallpaper.unsplash.repository.Collection
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper

import io.reactivex.Single

interface UnsplashWallpapers {
    /**
     * The default applies through any implementation. Kotlin overrides inherit it, so callers of
     * Unsplash also get false.
     */
    fun getFeaturedWallpapers(isRefresh: Boolean = false): Single<List<Wallpaper>>
    fun getNextFeaturedWallpapers(): Single<List<Wallpaper>>
    fun loadCollectionWallpapers(collectionId: String): Single<List<Wallpaper>>
    fun loadNextCollectionWallpapers(collectionId: String): Single<List<Wallpaper>>
    fun getWallpaper(id: String): Single<Wallpaper>
    fun getCollections(): Single<List<Collection>>
    fun getNextCollections(): Single<List<Collection>>
    fun getDownloadLink(wallpaperId: String): Single<String>
    fun getRandomPhoto(): Single<Wallpaper>
}
