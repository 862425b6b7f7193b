/*
 * Wraps BillingClient.consumeAsync as an Observable. Each subscription starts one consume request,
 * and its callback emits the BillingResult once and then completes. An exception thrown while
 * starting the request is delivered through onError.
 */
package com.mivenex.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams

import io.reactivex.Observable
import io.reactivex.Observer

class ConsumeObservable(
  private val billingClient: BillingClient,
  private val consumeParams: ConsumeParams
): Observable<BillingResult>() {

  override fun subscribeActual(observer: Observer<in BillingResult>) {
    try {
      billingClient.consumeAsync(consumeParams) { billingResult: BillingResult, _ ->
        observer.onNext(billingResult)
        observer.onComplete()
      }
    } catch (e: Exception) {
      observer.onError(e)
    }
  }
}
