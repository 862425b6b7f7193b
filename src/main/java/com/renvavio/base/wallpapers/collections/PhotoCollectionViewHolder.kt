/*
 * Binds a preview photo. Glide loads its url into the image with a spinning progress placeholder,
 * and a tap sends the photo id into wallpaperClick.
 */
package com.renvavio.base.wallpapers.collections

import android.view.View
import android.widget.ImageView

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivenex.billing.R

import io.reactivex.subjects.PublishSubject

class PhotoCollectionViewHolder(private val view: View,
                                private val wallpaperClick: PublishSubject<String>) : CollectionViewHolder<PhotoCollection>(view) {

    private var image: ImageView

    init {
        image = view.findViewById(R.id.image)
    }

    override fun bind(value: PhotoCollection) {
        // A fresh spinner is made on every bind; strokeWidth and centerRadius are in pixels, so
        // its size does not follow screen density.
        val drawable = CircularProgressDrawable(view.context)
        drawable.strokeWidth = 5f
        drawable.centerRadius = 30f
        drawable.start()

        Glide.with(view)
            .load(value.url)
            .apply(RequestOptions().optionalCenterCrop().placeholder(drawable))
            .into(image)

        itemView.setOnClickListener { wallpaperClick.onNext(value.id) }
    }
}
