/*
 * Supplies the item count and the last visible position of a staggered grid to the shared
 * bottom-reached helper.
 */
package com.renvavio.base.wallpapers.featured

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renvavio.base.wallpapers.utils.RecyclerViewBottomReached

class RecyclerViewBottomReachedStaggeredGridLayoutManager(
        list: RecyclerView,
        visibleThreshold: Int,
        private val layoutManager: StaggeredGridLayoutManager)
    : RecyclerViewBottomReached(list, visibleThreshold) {

    override fun itemCount(): Int {
        return layoutManager.itemCount
    }

    override fun findLastVisiblePosition(): Int {
        // The grid reports one last visible position per column and the largest is taken; for
        // example, columns at 9 and 10 give 10.
        return layoutManager.findLastVisibleItemPositions(null).max()!!
    }

}
