package com.renvavio.base.wallpapers.collections

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder responsible for showing the loading of the wallpapers
 */
class LoadingCollectionsViewHolder(view: View) : RecyclerView.ViewHolder(view)
