/*
 * Gets a light muted colour for an image at a URL, with Glide fetching the bitmap and Palette
 * picking the colour. The call blocks the calling thread until the image has loaded.
 */
package com.renvavio.base.wallpapers

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.renvavio.wallpapers.R

class AndroidWallpaperLoader(private val applicationContext: Context) :
    WallpaperLoader {
    override fun getLightMutedColor(url: String): Int {
        val target = Glide.with(applicationContext).asBitmap().load(url).submit()
        val result = Palette.from(target.get()).generate()
        // Cleared once the palette is made, so Glide can reuse the bitmap.
        Glide.with(applicationContext).clear(target)
        // If Palette finds no light muted swatch, the app's colorPrimary is returned instead.
        return result.getLightMutedColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
    }
}
