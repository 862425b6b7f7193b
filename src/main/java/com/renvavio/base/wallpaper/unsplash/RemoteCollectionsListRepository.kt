/*
 * Adapts UnsplashApi to RemoteRepository for collections. getNew fetches one page of the
 * collection list, leaving per_page at 10 and order_by at latest, and get fetches one collection
 * by ID.
 */
package com.renvavio.base.wallpaper.unsplash

import com.renvavio.base.wallpaper.unsplash.repository.Collection
import com.renvavio.base.wallpaper.unsplash.repository.RemoteRepository

import io.reactivex.Single

class RemoteCollectionsListRepository(private val api: UnsplashApi) : RemoteRepository<Collection> {
    override fun getNew(page: Int): Single<List<Collection>> {
        return api.getCollections(page)
    }

    override fun get(id: String): Single<Collection> {
        return api.getCollection(id)
    }
}
