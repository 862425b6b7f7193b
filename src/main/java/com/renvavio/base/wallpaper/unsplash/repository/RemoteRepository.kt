/*
 * Remote source contract: fetch a page of items, or one item by id.
 */
package com.renvavio.base.wallpaper.unsplash.repository

import io.reactivex.Single

interface RemoteRepository<T> {

    fun getNew(page:Int): Single<List<T>>

    fun get(id: String): Single<T>
}
