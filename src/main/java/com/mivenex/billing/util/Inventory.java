package com.mivenex.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallet's purchases of this app (their purchase data by SKU) and the details of those SKUs.
 */
public class Inventory {
    final Map<String, String> mPurchaseMap = new HashMap<>();
    final Map<String, SkuDetails> mSkuMap = new HashMap<>();

    /**
     * Null when the SKU's details were not queried.
     */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }
}
