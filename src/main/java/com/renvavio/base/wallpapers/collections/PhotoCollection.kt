/*
 * Preview-photo item of a collection row, keyed by photo id, loaded from url.
 */
package com.renvavio.base.wallpapers.collections

import com.renvavio.wallpapers.R

data class PhotoCollection(val id: String, val url: String) : CollectionAdapter.Collection {
    override val type: Int
        get() = R.layout.item_collection_photo_view_holder
}
