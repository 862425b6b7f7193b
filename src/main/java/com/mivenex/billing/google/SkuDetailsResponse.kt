/*
 * Bundles a BillingResult with its list of SkuDetails into one immutable value.
 */
package com.mivenex.billing.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails

data class SkuDetailsResponse(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>
)
