/*
 * Declares the provider-neutral billing contract that BillingFactory returns. Lookups, purchases
 * and consumption report their outcome through the nested data classes, and each carries a Status
 * code so callers can check results the same way for both providers.
 */
package com.mivenex.billing

import android.app.Activity

import com.mivenex.billing.util.IabException

import io.reactivex.Observable

import org.json.JSONException

interface Billing {

  fun start()

  @Throws(IabException::class)
  fun getSkuDetails(skusList: List<String>, type: GoogleBilling.SkuType): Observable<SkuDetailsResponse>

  /**
   * Declared to throw JSONException, so callers must handle it even though the signature returns a
   * plain status.
   */
  @Throws(JSONException::class)
  fun launchBillingFlow(activity: Activity, skuDetails: SkuDetailResponse): BillingStatus

  fun getPurchaseResponse(): Observable<BillingResponse>

  fun consumePurchase(purchaseToken: String, payload: String): Observable<BillingStatus>

  data class BillingStatus(
    val status: Status,
    val debugMessage: String? = null
  )

  /**
   * products is nullable, so callers must handle a response that carries no product list at all,
   * not just an empty one.
   */
  data class BillingResponse(
    val billingStatus: BillingStatus,
    val products: List<Product>?
  )

  data class SkuDetailsResponse(
    val status: BillingStatus,
    val skuList: List<SkuDetailResponse>
  )

  data class Product(
    val sku: String,
    val purchaseToken: String
  )

  /**
   * originalJson sits beside the parsed sku, title and price fields.
   */
  data class SkuDetailResponse(
    val originalJson: String,
    val sku: String,
    val title: String,
    val price: String
  )

  enum class Status {
    SERVICE_TIMEOUT,
    FEATURE_NOT_SUPPORTED,
    SERVICE_DISCONNECTED,
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED
  }
}
