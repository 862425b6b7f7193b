/*
 * Binds the trailing more item: tapping it pushes the collection id into the collectionClick
 * subject given to the constructor.
 */
package com.renvavio.base.wallpapers.collections

import android.view.View

import io.reactivex.subjects.PublishSubject

class MoreCollectionViewHolder(view: View,
                               private val collectionClick: PublishSubject<String>) : CollectionViewHolder<MoreCollection>(view) {
    override fun bind(value: MoreCollection) {
        itemView.setOnClickListener { collectionClick.onNext(value.collectionId) }
    }
}
