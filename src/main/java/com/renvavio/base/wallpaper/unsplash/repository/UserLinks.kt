/*
 * Holds the html link string nested under a user's links.
 */
package com.renvavio.base.wallpaper.unsplash.repository

data class UserLinks(val html: String)
