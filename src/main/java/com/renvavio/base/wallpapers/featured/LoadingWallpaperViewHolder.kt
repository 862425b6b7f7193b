package com.renvavio.base.wallpapers.featured

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The loading item at the end of the grid; it takes the whole row.
 */
class LoadingWallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind() {
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
    }
}
