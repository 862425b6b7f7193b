/*
 * Turns a RecyclerView's scroll events into a signal fired as the list nears its end; subclasses
 * supply count and last visible position.
 */
package com.renvavio.base.wallpapers.utils

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import io.reactivex.Observable

abstract class RecyclerViewBottomReached(
    private val list: RecyclerView,
    private val visibleThreshold: Int
) {

    abstract fun findLastVisiblePosition(): Int
    abstract fun itemCount(): Int

    fun getReachBottom(): Observable<Any> {
        return list.scrollEvents()
            .map { itemCount() - findLastVisiblePosition() <= visibleThreshold }
            .distinctUntilChanged()
            .filter { it }
            .cast(Any::class.java)
    }
}
