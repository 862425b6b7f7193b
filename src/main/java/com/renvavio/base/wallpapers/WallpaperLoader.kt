/*
 * Gives a light muted colour, as an int, for an image URL.
 */
package com.renvavio.base.wallpapers

interface WallpaperLoader {
    fun getLightMutedColor(url: String) : Int
}
