/*
 * Holds the small profile image string of a user.
 */
package com.renvavio.base.wallpaper.unsplash.repository

data class ProfileImages(val small: String)
