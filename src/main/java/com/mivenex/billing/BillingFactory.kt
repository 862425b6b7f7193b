/*
 * Builds the Billing implementation for the chosen provider. The Google branch gets a fresh
 * SkusMapper and PublishSubject on each call, and catappultKey is passed only to the Appcoins
 * helper.
 */
package com.mivenex.billing

import android.content.Context

import com.mivenex.billing.util.IabHelper

import io.reactivex.subjects.PublishSubject

class BillingFactory {
  companion object {
    fun create(billingProviderName: BillingProviderName, context: Context, catappultKey: String): Billing =
      when (billingProviderName) {
        BillingProviderName.GOOGLE -> GoogleBilling(context, SkusMapper(), PublishSubject.create())
        BillingProviderName.APPCOINS -> AppcoinsBilling(IabHelper(context, catappultKey))
      }
  }
}
