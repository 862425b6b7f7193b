/*
 * Holds an Unsplash photo's download location as a string.
 */
package com.renvavio.base.wallpaper.unsplash.repository

data class WallpaperLinks(val download_location: String)
