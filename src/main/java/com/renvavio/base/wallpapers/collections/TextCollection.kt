/*
 * Title item heading a collection row, holding the collection id, title text and photo count.
 */
package com.renvavio.base.wallpapers.collections

import com.renvavio.wallpapers.R

class TextCollection(val id: String,
                     val text: String,
                     val totalPhotos: Int) : CollectionAdapter.Collection {
    override val type: Int
        get() = R.layout.item_collection_text_view_holder
}
