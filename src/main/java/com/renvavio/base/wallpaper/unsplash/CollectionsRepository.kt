/*
 * Serves the collection list and each collection's wallpapers as RxJava Singles. List calls go to
 * the single shared collectionList. Per-collection calls fetch a BaseRepository from
 * collectionCache by ID, so getNextCollectionWallpapers continues on the same instance that
 * getCollection used.
 */
package com.renvavio.base.wallpaper.unsplash

import com.renvavio.base.wallpaper.unsplash.repository.BaseRepository
import com.renvavio.base.wallpaper.unsplash.repository.Collection
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper

import io.reactivex.Scheduler
import io.reactivex.Single

class CollectionsRepository(
    private val api: UnsplashApi,
    private val scheduler: Scheduler,
    private val collectionList: BaseRepository<Collection>,
    private val collectionCache :MutableMap<String,BaseRepository<Wallpaper>>
) {
    fun getCollections(): Single<List<Collection>> {
        return collectionList.getNew()
    }
    fun getNextCollections(): Single<List<Collection>> {
        return collectionList.getNextNew()
    }
    fun getCollection(collectionId: String): Single<List<Wallpaper>> {
        return getRepository(collectionId).getNew()
    }

    // One cached repository per collection, created on first access
    private fun getRepository(collectionId: String): BaseRepository<Wallpaper> {
        // getOrElse does not insert into the map, so the lambda stores the new repository itself.
        // Without that step, each call would build a fresh instance, and getNextNew would run on a
        // different object than getNew.
        return collectionCache.getOrElse(collectionId,{
            val repository =
                BaseRepository(RemoteCollectionsRepository(api, collectionId), mutableListOf(), scheduler, 1)
            collectionCache[collectionId] = repository
            repository
        })
    }

    fun getNextCollectionWallpapers(collectionId: String): Single<List<Wallpaper>> {
        return getRepository(collectionId).getNextNew()
    }
}
