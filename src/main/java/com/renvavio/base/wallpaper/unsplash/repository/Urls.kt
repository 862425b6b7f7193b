/*
 * Holds three image address strings parsed for a photo.
 */
package com.renvavio.base.wallpaper.unsplash.repository

data class Urls(val thumb: String,
                val full: String,
                val regular: String)
