/*
 * Holds one collection parsed from JSON, mapping the snake_case keys onto the camelCase fields.
 */
package com.renvavio.base.wallpaper.unsplash.repository

import com.google.gson.annotations.SerializedName

data class Collection(val id: String,
                      val title: String,
                      @SerializedName("total_photos") val totalPhotos: Int,
                      @SerializedName("preview_photos") val previewPhotos: List<Wallpaper>)
