/*
 * One photo record with its id, width and height, image urls, links and author.
 */
package com.renvavio.base.wallpaper.unsplash.repository

data class Wallpaper(val id: String,
                     val urls: Urls,
                     val width: Int,
                     val height: Int,
                     val links: WallpaperLinks,
                     val user: User)
