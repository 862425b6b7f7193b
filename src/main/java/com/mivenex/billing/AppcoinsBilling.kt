/*
 * Implements Billing on top of an IabHelper. start() begins the helper's setup and only logs the
 * result it reports. getItemsDetails queries the helper's inventory and maps the entry for the
 * "donation" SKU into an Item.
 */
package com.mivenex.billing

import android.app.Activity

import com.mivenex.billing.Billing.BillingResponse
import com.mivenex.billing.Billing.BillingStatus
import com.mivenex.billing.Billing.SkuDetailResponse
import com.mivenex.billing.Billing.SkuDetailsResponse
import com.mivenex.billing.util.IabException
import com.mivenex.billing.util.IabHelper
import com.mivenex.billing.util.SkuDetails

import io.reactivex.Observable

class AppcoinsBilling(private val helper: IabHelper) : Billing {

  override fun consumePurchase(purchaseToken: String, payload: String): Observable<BillingStatus> {
    TODO("not implemented")
  }

  @Throws(IabException::class)
  override fun getSkuDetails(skusList: List<String>, type: GoogleBilling.SkuType): Observable<SkuDetailsResponse> {
    helper.queryInventory()
    TODO()
  }

  override fun launchBillingFlow(activity: Activity, skuDetails: SkuDetailResponse): BillingStatus {
    TODO("not implemented")
  }

  override fun getPurchaseResponse(): Observable<BillingResponse> {
    TODO("not implemented")
  }

  /**
   * Runs an inventory query on each call and lets IabException propagate. The result is a
   * one-element list holding the mapped donation entry.
   */
  @Throws(IabException::class)
  fun getItemsDetails() = listOf(
    helper.queryInventory().getSkuDetails("donation").map()
  )

  override fun start() {
    helper.startSetup { result ->
      println("Billign setup finished with result: $result")
    }
  }

  /**
   * Copies the helper's SKU fields into Item in the order sku, price, currency code, title,
   * description.
   */
  private fun SkuDetails.map() = Item(
    sku,
    price,
    priceCurrencyCode,
    title,
    description
  )
}
