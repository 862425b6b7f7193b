/*
 * Adapts UnsplashApi to RemoteRepository for the photos of the one collection fixed at
 * construction. getNew pages through that collection, while get looks up any photo by its ID,
 * whatever the collection.
 */
package com.renvavio.base.wallpaper.unsplash

import com.renvavio.base.wallpaper.unsplash.repository.RemoteRepository
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper

import io.reactivex.Single

class RemoteCollectionsRepository(private val api: UnsplashApi, private val collectionId: String) : RemoteRepository<Wallpaper> {
    override fun getNew(page: Int): Single<List<Wallpaper>> {
        return api.getCollectionPhotos(collectionId,page)
    }

    override fun get(id: String): Single<Wallpaper> {
        return api.getPhoto(id)
    }
}
