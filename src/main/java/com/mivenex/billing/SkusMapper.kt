/*
 * Turns Play Billing library results into the Billing model types used by GoogleBilling. It
 * converts response codes, SKU detail lists and purchase lists. The combined SKU response mapper
 * reuses the status and list mappers, so a status change there applies to SKU lookups too.
 */
package com.mivenex.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.mivenex.billing.google.SkuDetailsResponse

class SkusMapper {

    /**
     * Each listed library code maps to the Status of the same name, and the debug message is kept.
     * For example, ITEM_ALREADY_OWNED becomes Status.ITEM_ALREADY_OWNED, while any code not listed
     * falls through to ERROR.
     */
    fun map(result: BillingResult): Billing.BillingStatus {
        return when(result.responseCode) {
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> Billing.BillingStatus(Billing.Status.BILLING_UNAVAILABLE, result.debugMessage)
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Billing.BillingStatus(Billing.Status.DEVELOPER_ERROR, result.debugMessage)
            BillingClient.BillingResponseCode.ERROR -> Billing.BillingStatus(Billing.Status.ERROR, result.debugMessage)
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> Billing.BillingStatus(Billing.Status.FEATURE_NOT_SUPPORTED, result.debugMessage)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> Billing.BillingStatus(Billing.Status.ITEM_ALREADY_OWNED, result.debugMessage)
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> Billing.BillingStatus(Billing.Status.ITEM_NOT_OWNED, result.debugMessage)
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> Billing.BillingStatus(Billing.Status.ITEM_UNAVAILABLE, result.debugMessage)
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> Billing.BillingStatus(Billing.Status.SERVICE_DISCONNECTED, result.debugMessage)
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> Billing.BillingStatus(Billing.Status.SERVICE_TIMEOUT, result.debugMessage)
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> Billing.BillingStatus(Billing.Status.SERVICE_UNAVAILABLE, result.debugMessage)
            BillingClient.BillingResponseCode.USER_CANCELED -> Billing.BillingStatus(Billing.Status.USER_CANCELED, result.debugMessage)
            BillingClient.BillingResponseCode.OK -> Billing.BillingStatus(Billing.Status.OK, result.debugMessage)
            else -> Billing.BillingStatus(Billing.Status.ERROR, result.debugMessage)
        }
    }

    /**
     * originalJson is kept so that launchBillingFlow can rebuild a SkuDetails from it; an empty
     * input list gives an empty result.
     */
    fun map(skuDetailsList: List<SkuDetails>): List<Billing.SkuDetailResponse> {
        return skuDetailsList.map {
            Billing.SkuDetailResponse(
                it.originalJson,
                it.sku,
                it.title,
                it.price
            )
        }
    }

    /**
     * Status and details are mapped separately, so a failed status can still arrive with whatever
     * details list came back.
     */
    fun map(skuDetailsResponse: SkuDetailsResponse): Billing.SkuDetailsResponse {
        return Billing.SkuDetailsResponse(map(skuDetailsResponse.billingResult), map(skuDetailsResponse.skuDetailsList))
    }

    /**
     * Null input returns null and an empty list returns an empty list. Each purchase becomes a
     * Product of its sku and purchase token, the token that consumePurchase takes.
     */
    fun maps(purchases: List<Purchase>?): List<Billing.Product>? {
        return purchases?.map { Billing.Product(it.sku, it.purchaseToken) }
    }
}
