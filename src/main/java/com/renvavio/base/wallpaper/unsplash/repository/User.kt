/*
 * Holds a photo's author; SerializedName maps the JSON keys username and profile_image onto these
 * properties.
 */
package com.renvavio.base.wallpaper.unsplash.repository

import com.google.gson.annotations.SerializedName

data class User(val id: String,
                @SerializedName("username") val userName: String,
                @SerializedName("profile_image") val profileImage: ProfileImages,
                val links: UserLinks)
