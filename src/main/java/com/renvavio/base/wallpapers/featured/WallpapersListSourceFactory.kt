/*
 * Builds a WallpapersSource for either the featured feed or one collection, so list screens can
 * load a first page and later pages without knowing which kind they show. Each source forwards to
 * the interactor.
 */
package com.renvavio.base.wallpapers.featured

import android.util.Log

import io.reactivex.Single

class WallpapersListSourceFactory(private val wallpapersInteractor: WallpapersInteractor) {
    /**
     * collectionId is only read for COLLECTIONS, and only when a load is made, so a missing id
     * fails with a NullPointerException at that call, not here.
     */
    fun create(type: Type, collectionId: String? = null): WallpapersSource = when (type) {
        Type.FEATURED -> object : WallpapersSource {
            override fun getWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>> = wallpapersInteractor.getWallpapers()

            override fun getNextWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>> = wallpapersInteractor.getNextWallpapers()
        }
        Type.COLLECTIONS -> object : WallpapersSource {
            override fun getWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>> =
                    wallpapersInteractor.getCollectionWallpapers(collectionId!!)

            override fun getNextWallpapers(): Single<List<FeaturedWallpapersView.Wallpaper>> =
                    wallpapersInteractor.getNextCollectionWallpapers(collectionId!!)
                            .doOnSuccess {
                                Log.d(WallpapersListSourceFactory::class.java.simpleName, "getNextWallpapers: $it")
                            }

        }
    }


    enum class Type {
        FEATURED, COLLECTIONS
    }

}
