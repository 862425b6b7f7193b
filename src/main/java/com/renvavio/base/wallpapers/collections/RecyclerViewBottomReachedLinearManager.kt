/*
 * Adapts the RecyclerViewBottomReached base to a LinearLayoutManager, answering item count and
 * last visible position from the given manager.
 */
package com.renvavio.base.wallpapers.collections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvavio.base.wallpapers.utils.RecyclerViewBottomReached

/**
 * The bottom reached logic of the recycler.
 */
open class RecyclerViewBottomReachedLinearManager(list: RecyclerView,
                                                  visibleThreshold: Int,
                                                  private val layoutManager: LinearLayoutManager)
    : RecyclerViewBottomReached(list, visibleThreshold) {

    override fun itemCount(): Int {
        return layoutManager.itemCount
    }

    /**
     * Counts partly visible items too, and returns RecyclerView.NO_POSITION (-1) when nothing is
     * laid out.
     */
    override fun findLastVisiblePosition(): Int {
        return layoutManager.findLastVisibleItemPosition()
    }
}
