/*
 * Implements UnsplashWallpapers by forwarding photo and featured calls to PhotosRepository and
 * collection calls to CollectionsRepository. getWallpaper is the only method that alters the
 * returned data.
 */
package com.renvavio.base.wallpaper.unsplash

import com.renvavio.base.wallpaper.unsplash.repository.Collection
import com.renvavio.base.wallpaper.unsplash.repository.PhotosRepository
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper

import io.reactivex.Single

class Unsplash(
    private val photosRepository: PhotosRepository,
    private val collectionsRepository: CollectionsRepository
) : UnsplashWallpapers {
    override fun getRandomPhoto(): Single<Wallpaper> {
        return photosRepository.getRandomPhoto()
    }

    /**
     * isRefresh is passed through unchanged, and its effect is decided by PhotosRepository.
     */
    override fun getFeaturedWallpapers(isRefresh: Boolean): Single<List<Wallpaper>> {
        return photosRepository.getNew(isRefresh)
    }

    override fun loadCollectionWallpapers(collectionId: String): Single<List<Wallpaper>> {
        return collectionsRepository.getCollection(collectionId)
    }

    /**
     * Continues from the repository cached for this collectionId, so it follows the pages that
     * loadCollectionWallpapers started for the same ID.
     */
    override fun loadNextCollectionWallpapers(collectionId: String): Single<List<Wallpaper>> {
        return collectionsRepository.getNextCollectionWallpapers(collectionId)
    }

    override fun getNextFeaturedWallpapers(): Single<List<Wallpaper>> {
        return photosRepository.getNextNew()
    }

    // Appends referral parameters to the author's profile link
    override fun getWallpaper(id: String): Single<Wallpaper> {
        // Copies the wallpaper, its user and the user's links, replacing only html. For example, a
        // profile link ending in "/@abc" becomes "/@abc?utm_source=The
        // Wallpaper&utm_medium=referral". All other fields keep their values.
        return photosRepository.get(id).map {
            val user = it.user
            it.copy(user = user.copy(links = user.links.copy(html = user.links.html + "?utm_source=The Wallpaper&utm_medium=referral")))
        }
    }

    override fun getDownloadLink(wallpaperId: String): Single<String> {
        return photosRepository.getDownloadLink(wallpaperId)
    }

    override fun getCollections(): Single<List<Collection>> {
        return collectionsRepository.getCollections()
    }

    override fun getNextCollections(): Single<List<Collection>> {
        return collectionsRepository.getNextCollections()
    }
}
