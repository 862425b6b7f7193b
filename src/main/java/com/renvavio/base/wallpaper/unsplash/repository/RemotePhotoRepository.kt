/*
 * Forwards each photo request straight to UnsplashApi, with no caching or threading of its own.
 * getNew and get serve the paging in BaseRepository.
 */
package com.renvavio.base.wallpaper.unsplash.repository

import com.renvavio.base.wallpaper.unsplash.UnsplashApi

import io.reactivex.Single

/**
 * Classe que busca as imagens no servidor remoto
 */
class RemotePhotoRepository(private val remoteRepository: UnsplashApi) : RemoteRepository<Wallpaper> {
    fun getRandomPhoto(): Single<Wallpaper> {
        return remoteRepository.getRandomPhoto()
    }

    override fun getNew(page: Int): Single<List<Wallpaper>> {
        return remoteRepository.getNewPhotos(page)
    }

    override fun get(id: String): Single<Wallpaper> {
        return remoteRepository.getPhoto(id)
    }

    /**
     * Passes the given location through and returns the API's url response unchanged.
     */
    fun getDownloadPhotoLink(url: String): Single<UnsplashApi.UrlResponse> =
            remoteRepository.getDownloadPhotoLink(url)
}
