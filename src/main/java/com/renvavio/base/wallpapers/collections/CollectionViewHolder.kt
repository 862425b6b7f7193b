package com.renvavio.base.wallpapers.collections

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder of one item in a collection's row.
 */
abstract class CollectionViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(value: T)
}
