/*
 * Each item's type is a layout resource. getItemViewType hands it to onCreateViewHolder, which
 * inflates that layout and picks the matching holder. A holder shows items on the wallpaper or
 * collection click subject. setCategory swaps the whole list and redraws every row.
 */
package com.renvavio.base.wallpapers.collections

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renvavio.wallpapers.R

import io.reactivex.subjects.PublishSubject

/**
 * The adapter of one collection's horizontal row: its title, its photos and the "more" item.
 */
class CollectionAdapter(
    private val inflater: LayoutInflater,
    private val wallpaperClick: PublishSubject<String>,
    private val collectionClick: PublishSubject<String>
) : RecyclerView.Adapter<CollectionViewHolder<CollectionAdapter.Collection>>() {

    private var items: List<Collection> = listOf()

    fun setCategory(items: List<Collection>) {
        this.items = items
        // With no diffing, every visible item is bound again.
        notifyDataSetChanged()
    }

    /**
     * The view type is the item's layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder<Collection> {
        // The view type is the layout to inflate, so every type must be a valid layout resource.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_collection_text_view_holder -> TextCollectionViewHolder(view, collectionClick)
            // Any layout other than the text or photo one gets the "more" holder.
            R.layout.item_collection_photo_view_holder -> PhotoCollectionViewHolder(view, wallpaperClick)
            else -> MoreCollectionViewHolder(view, collectionClick)
        } as CollectionViewHolder<Collection>
    }

    override fun onBindViewHolder(holder: CollectionViewHolder<Collection>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * type must be a layout resource id, because the adapter inflates it directly.
     */
    interface Collection {
        val type: Int
    }
}
