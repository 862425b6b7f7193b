/*
 * Binds the title item: shows the title and a formatted photo count, and a tap sends the
 * collection id into collectionClick.
 */
package com.renvavio.base.wallpapers.collections

import android.view.View
import android.widget.TextView

import com.renvavio.wallpapers.R

import io.reactivex.subjects.PublishSubject

class TextCollectionViewHolder(view: View,
                               private val collectionClick: PublishSubject<String>) : CollectionViewHolder<TextCollection>(view) {

    private val title: TextView = view.findViewById(R.id.category_title)
    private val photosNumber: TextView = view.findViewById(R.id.number_of_photos)

    override fun bind(value: TextCollection) {
        title.text = value.text
        // getString formats totalPhotos into the photos_number string's placeholder, so 12 photos
        // fill it with 12.
        photosNumber.text = itemView.context.getString(R.string.photos_number, value.totalPhotos)
        itemView.setOnClickListener { collectionClick.onNext(value.id) }
    }
}
