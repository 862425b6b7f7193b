/*
 * Adds photo-specific calls on top of the shared paging repository.
 */
package com.renvavio.base.wallpaper.unsplash.repository

import io.reactivex.Scheduler
import io.reactivex.Single

class PhotosRepository(private val remoteRepository: RemotePhotoRepository,
                       cache: MutableList<Wallpaper>,
                       scheduler: Scheduler,
                       firstPage: Int)
    : BaseRepository<Wallpaper>(remoteRepository, cache, scheduler, firstPage) {
    fun getDownloadLink(wallpaperId:String): Single<String> {
        // Fetches the photo first, then asks the remote source about its download location and
        // keeps only the response's url.
        return get(wallpaperId).flatMap {
            remoteRepository.getDownloadPhotoLink(it.links.download_location)
                    .map { response -> response.url }
        }
    }

    fun getRandomPhoto(): Single<Wallpaper> {
        // Goes straight to the remote source, skipping the cache and the scheduler.
        return remoteRepository.getRandomPhoto()
    }
}
