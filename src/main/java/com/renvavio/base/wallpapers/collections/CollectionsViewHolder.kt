/*
 * Shows one collection as a horizontal row. The holder builds the row's items from the collection
 * and hands them to the CollectionAdapter it wraps, tinting the row background with the
 * collection's colour.
 */
package com.renvavio.base.wallpapers.collections

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivenex.wallpaper.R

/**
 * The view holder responsible for showing a collection as a horizontal list
 */
class CollectionsViewHolder(view: View, private val adapter: CollectionAdapter) : RecyclerView.ViewHolder(view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.list)

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    fun bindView(category: CollectionsFragmentView.Collection) {
        recyclerView.setBackgroundColor(category.color)
        adapter.setCategory(map(category))
    }

    /**
     * The title item comes first, then one item per preview photo, then a more item; three photos
     * give five items, and none gives two.
     */
    private fun map(category: CollectionsFragmentView.Collection): List<CollectionAdapter.Collection> {
        return category.featuredPhotos
                .map<CollectionsFragmentView.Collection.Photo, CollectionAdapter.Collection> { PhotoCollection(it.id, it.url) }
                .toMutableList()
                .run {
                    add(0, TextCollection(category.id, category.title, category.totalPhotos))
                    add(MoreCollection(category.id))
                    toList()
                }
    }
}
