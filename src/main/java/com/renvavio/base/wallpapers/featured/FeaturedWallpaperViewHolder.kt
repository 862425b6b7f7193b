/*
 * Binds one featured wallpaper row: Glide loads the image, taps go to a subject shared with the
 * adapter, and a ConstraintSet gives the image the wallpaper's aspect ratio.
 */
package com.renvavio.base.wallpapers.featured

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivenex.billing.R
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersView.Wallpaper
import io.reactivex.subjects.PublishSubject

class FeaturedWallpaperViewHolder(
    itemView: View,
    private val wallpaperClick: PublishSubject<ClickData>
) : RecyclerView.ViewHolder(itemView) {

    private val wallpaperImage = itemView.findViewById<ImageView>(R.id.image)
    private val mConstraintLayout: ConstraintLayout =
        itemView.findViewById(com.renvavio.wallpapers.R.id.parentContsraint)

    private val set = ConstraintSet()

    fun updateWallpaper(wallpaperData: Wallpaper) {
        Glide.with(itemView.context)
            .load(wallpaperData.link)
            .apply(RequestOptions.fitCenterTransform())
            .into(wallpaperImage)
        // Set again on every bind so a recycled row emits the wallpaper it now shows.
        itemView.setOnClickListener {
            wallpaperClick.onNext(ClickData(wallpaperData))
        }
        // Width 1080 and height 1920 give "1080:1920", the width-to-height ratio ConstraintLayout
        // expects.
        val ratio = String.format("%d:%d", wallpaperData.width, wallpaperData.height)
        // Copies the current constraints first, so applying the set back changes only the ratio.
        set.clone(mConstraintLayout)
        set.setDimensionRatio(wallpaperImage.id, ratio)
        set.applyTo(mConstraintLayout)
    }
}
