/*
 * Declares Unsplash REST endpoints for Retrofit. Each method returns an RxJava Single that emits
 * the parsed body. Paths are relative to the Retrofit base URL. Order constants are lowercase, so
 * their names serve directly as order_by values.
 */
package com.renvavio.base.wallpaper.unsplash

import com.renvavio.base.wallpaper.unsplash.repository.Collection
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface UnsplashApi {
    @GET("photos")
    fun getNewPhotos(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10,
        @Query("order_by") orderBy: Order = Order.latest
    ): Single<List<Wallpaper>>
    @GET("photos/{id}")
    fun getPhoto(@Path("id") id :String): Single<Wallpaper>


    /**
     * Retrofit leaves out query parameters whose value is null, so the defaults send a bare random
     * request.
     */
    @GET("photos/random/")
    fun getRandomPhoto(@Query("query") query: String? = null, @Query("orientation") orientation: String? = null): Single<Wallpaper>

    @GET("collections")
    fun getCollections(
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10,
        @Query("order_by") orderBy: Order = Order.latest
    ): Single<List<Collection>>

    @GET("collections/{id}")
    fun getCollection(@Path("id") id :String): Single<Collection>

    @GET("collections/{id}/photos")
    fun getCollectionPhotos(@Path("id") id :String, @Query("page") page: Int = 0): Single<List<Wallpaper>>

    @GET
    fun getDownloadPhotoLink(@Url url: String ): Single<UrlResponse>


    data class UrlResponse(
        val url:String
    )
    enum class Order{
        latest,oldest,popular;
    }


    companion object {
        /**
         * Header name only; no method here adds it.
         */
        const val AUTHORIZATION_HEADER_KEY = "Authorization"
    }

}
