/*
 * Declares the contract between the collections screen and its presenter, with click and
 * scroll-bottom streams flowing in and display and navigation commands flowing out. Collection is
 * the row model, and one fixed instance of it marks the loading row.
 */
package com.renvavio.base.wallpapers.collections

import io.reactivex.Observable

interface CollectionsFragmentView {

    fun getWallpaperClick(): Observable<String>
    fun getCollectionClick(): Observable<String>

    fun showWallpaper(wallpaperId: String)
    fun showCollection(collectionId: String)
    fun hideGenericLoading()
    fun showGenericLoading()
    fun showFeaturedCollections(list: List<Collection>)

    fun getReachBottom(): Observable<Any>
    fun showListLoading()

    interface CollectionsView {
        fun areContentsTheSame(newItem: Collection): Boolean
    }

    data class Collection(
        val id: String,
        val title: String,
        val totalPhotos: Int,
        val featuredPhotos: List<Photo>,
        val color: Int
    ): CollectionsView{

        override fun areContentsTheSame(newItem: Collection): Boolean {
            return this == newItem
        }

        data class Photo(
            val id: String,
            val url: String
        )

        /**
         * Uses data-class equality, so any collection with the same field values as the loading
         * marker also counts as loading.
         */
        fun isLoading() = this == LoadingCollectionItem

        companion object {
            /**
             * Its totalPhotos of -1 sets it apart from real collections.
             */
            val LoadingCollectionItem = Collection("loading", "", -1, listOf(), 0)
        }
    }
}
