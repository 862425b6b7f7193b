/*
 * Adapts the Unsplash wallpaper source for the featured screens. Featured and collection list
 * calls come back as Rx Singles of repository Wallpaper records, each reduced to a lightweight
 * view model. Setting the background chains two steps, fetching a download link and handing it to
 * the wallpaper service, into one Completable. Other calls pass straight through to the source or
 * the loader unchanged.
 */
package com.renvavio.base.wallpapers.featured

import com.renvavio.base.wallpaper.unsplash.UnsplashWallpapers
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper
import com.renvavio.base.wallpapers.WallpaperLoader
import com.renvavio.base.wallpapers.wallpaper.WallpaperService

import io.reactivex.Single

import java.util.concurrent.ExecutionException

class WallpapersInteractor(private val wallpapers: UnsplashWallpapers, private val wallpaperService: WallpaperService,
                           private val wallpaperLoader: WallpaperLoader) {

    fun getWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>> =
            wallpapers.getFeaturedWallpapers(false)
                    .map { map(it) }

    /**
     * Keeps only id, thumbnail URL, width and height, preserving the order and count of the input
     * list.
     */
    private fun map(wallpaperList: List<Wallpaper>): List<FeaturedWallpapersView.Wallpaper> = wallpaperList.map {
        FeaturedWallpapersView.Wallpaper(it.id, it.urls.thumb, it.width, it.height)
    }

    fun getWallpaper(wallpaperId: String) = wallpapers.getWallpaper(wallpaperId)

    /**
     * The service is only called once the link Single succeeds, and an error in either step fails
     * the returned Completable.
     */
    fun setBackground(wallpaperId: String) = wallpapers.getDownloadLink(wallpaperId)
            .flatMapCompletable { wallpaperService.setWallpaper(it) }

    fun getNextWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>> = wallpapers.getNextFeaturedWallpapers()
            .map { map(it) }

    fun getNextCollections() = wallpapers.getNextCollections()

    fun getCollections() = wallpapers.getCollections()

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getLightMutedColor(url: String) = wallpaperLoader.getLightMutedColor(url)

    fun getCollectionWallpapers(collectionId: String) = wallpapers.loadCollectionWallpapers(collectionId)
            .map { map(it) }

    fun getNextCollectionWallpapers(collectionId: String) = wallpapers.loadNextCollectionWallpapers(collectionId)
            .map { map(it) }

    fun getRandomPhoto() = wallpapers.getRandomPhoto()
}
