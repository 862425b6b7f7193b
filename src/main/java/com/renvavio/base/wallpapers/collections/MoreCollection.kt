/*
 * Final item of a collection row, whose click reports collectionId.
 */
package com.renvavio.base.wallpapers.collections

import com.renvavio.wallpapers.R

class MoreCollection(val collectionId: String) : CollectionAdapter.Collection {
    override val type: Int
        get() = R.layout.item_collection_more_view_holder
}
