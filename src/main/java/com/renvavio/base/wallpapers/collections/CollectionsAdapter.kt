/*
 * Shows the collection rows through an AsyncListDiffer. The adapter keeps its own list, which is
 * updated right away, so several appends in a row each build on the latest one. Counts, view types
 * and binding all read the differ's current list, which changes only once each diff is dispatched.
 * Every collection row gets its own CollectionAdapter, and all of them share the two click
 * subjects.
 */
package com.renvavio.base.wallpapers.collections

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.renvavio.wallpapers.R

import io.reactivex.subjects.PublishSubject

/**
 * The rows of the collections screen, one per collection, and a loading row while the next page
 * loads.
 */
class CollectionsAdapter(
    differ: CollectionsDiffer,
    private val inflater: LayoutInflater,
    private val wallpaperClick: PublishSubject<String>,
    private val collectionClick: PublishSubject<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, differ)
    /**
     * Ahead of differ.currentList until the diff is dispatched, which is why appends build on this
     * list.
     */
    private var collections: List<CollectionsFragmentView.Collection> = listOf()

    private fun setCollections(collections: List<CollectionsFragmentView.Collection>) {
        this.collections = collections
        differ.submitList(collections)
    }

    /**
     * Appends a page after the rows already shown.
     */
    fun showCollections(list: List<CollectionsFragmentView.Collection>) {
        // Rows [A, B] plus page [C] give [A, B, C]. If a loading row is still present, C lands
        // after it, so hideLoading should run first.
        setCollections(collections + list)
    }

    fun showLoading() {
        // The loading row is added as one more item, at the end.
        showCollections(listOf(CollectionsFragmentView.Collection.LoadingCollectionItem))
    }

    fun hideLoading() {
        // Removes every loading row, not just the last one.
        setCollections(collections.filter { !it.isLoading() })
    }

    override fun getItemViewType(position: Int): Int =
        if (differ.currentList[position].isLoading()) R.layout.item_loading_collection_view_holder
        else R.layout.item_collection_view_holder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_loading_collection_view_holder -> LoadingCollectionsViewHolder(view)
            else -> CollectionsViewHolder(view, CollectionAdapter(inflater, wallpaperClick, collectionClick))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind.
        if (holder is CollectionsViewHolder) {
            holder.bindView(differ.currentList[position])
        }
    }

    override fun getItemCount(): Int = differ.currentList.size
}
