/*
 * Holds the display data for one SKU, with price as text.
 */
package com.mivenex.billing

data class Item(val sku: String, val price: String,val priceCurrencyCode: String, val title: String, val description: String)
