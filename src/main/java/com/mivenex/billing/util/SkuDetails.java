/*
 * Reads one SKU's details from the wallet's JSON into fields that cannot change afterwards.
 */
package com.mivenex.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's details, read from the JSON the wallet returns.
 */
public class SkuDetails {
    private final String sku;
    private final String price;
    private final String priceCurrencyCode;
    private final String title;
    private final String description;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // productId is required: getString throws JSONException when it is absent, and the whole
        // inventory query then fails.
        sku = o.getString("productId");
        // optString gives an empty string for a missing key, so these fields are never null.
        price = o.optString("price");
        priceCurrencyCode = o.optString("price_currency_code");
        title = o.optString("title");
        description = o.optString("description");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
