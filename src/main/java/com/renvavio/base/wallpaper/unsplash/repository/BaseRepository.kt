/*
 * Pages through a remote source of items with RxJava, keeping loaded items in a shared mutable
 * list. getNew serves that list or reloads the first page, while getNextNew appends the following
 * page. Both set a volatile loading flag while their request is subscribed. A call made while the
 * flag is set fails at once with an error.
 */
package com.renvavio.base.wallpaper.unsplash.repository

import io.reactivex.Scheduler
import io.reactivex.Single

open class BaseRepository<T>(private val remoteRepository: RemoteRepository<T>,
                             private val cache: MutableList<T>,
                             private val scheduler: Scheduler,
                             private val firstPage: Int) {
    /**
     * Last page loaded; getNextNew asks for currentPage + 1, so firstPage 1 leads to pages 2, then
     * 3.
     */
    private var currentPage: Int = firstPage
    @Volatile
    private var isLoading: Boolean = false

    fun getNew(refresh: Boolean = false): Single<List<T>> {
        if (isLoading) {
            return Single.error(RuntimeException())
        } else if (refresh || cache.isEmpty()) {
            return remoteRepository.getNew(firstPage)
                    .doOnSubscribe { isLoading = true }
                    .doOnDispose { isLoading = false }
                    .subscribeOn(scheduler)
                    .doOnSuccess {
                        currentPage = firstPage
                        cache.clear()
                        cache.addAll(it)
                        isLoading = false
                    }
                    .doOnError { isLoading = false }
        } else {
            // toList hands out a copy, so callers do not see later appends to the cache.
            return  Single.just(cache.toList()).subscribeOn(scheduler)
        }
    }

    fun get(id: String): Single<T> = remoteRepository.get(id).subscribeOn(scheduler)

    fun getNextNew(): Single<List<T>> {
        if (isLoading) {
            return Single.error(RuntimeException())
        }

        return remoteRepository.getNew(currentPage + 1)
                .doOnSubscribe { isLoading = true }
                .doOnDispose { isLoading = false }
                .subscribeOn(scheduler)
                .doOnSuccess {
                    currentPage += 1
                    cache.addAll(it)
                    isLoading = false
                }
                .doOnError { isLoading = false }
    }

}
