/*
 * Lets the list diff collection rows: a row counts as the same item and as unchanged only when
 * every field of the collection is equal.
 */
package com.renvavio.base.wallpapers.collections

import androidx.recyclerview.widget.DiffUtil

class CollectionsDiffer : DiffUtil.ItemCallback<CollectionsFragmentView.Collection>() {

    override fun areItemsTheSame(
        oldItem: CollectionsFragmentView.Collection,
        newItem: CollectionsFragmentView.Collection
    ): Boolean {
        // Identity reuses content equality, so a changed title or photo list is treated as a
        // different item.
        return areContentsTheSame(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: CollectionsFragmentView.Collection,
        newItem:  CollectionsFragmentView.Collection
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
