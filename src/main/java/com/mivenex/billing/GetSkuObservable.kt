package com.mivenex.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.mivenex.billing.google.SkuDetailsResponse

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps BillingClient.querySkuDetailsAsync as an Observable that emits one SkuDetailsResponse,
 * pairing the result with the details list, then completes. Each subscriber gets its own
 * GetSkuDisposable, which is checked before the query starts and again in the callback. Disposing
 * therefore suppresses a pending emission but does not cancel the query.
 */
class GetSkuObservable(
  private var billingClient: BillingClient,
  private val params: SkuDetailsParams
) : Observable<SkuDetailsResponse>() {

  override fun subscribeActual(observer: Observer<in SkuDetailsResponse>) {
    val disposable = GetSkuDisposable()
    observer.onSubscribe(disposable)
    try {
      if (!disposable.isDisposed) {
        billingClient.querySkuDetailsAsync(
          params
        ) { billingResult: BillingResult, skuDetailsList: List<SkuDetails> ->
          if (!disposable.isDisposed) {
            observer.onNext(SkuDetailsResponse(billingResult, skuDetailsList))
            observer.onComplete()
          }
        }
      }
    } catch (e: Exception) {
      observer.onError(e)
    }
  }

  inner class GetSkuDisposable : Disposable {
    private val unsubscribed = AtomicBoolean()

    override fun isDisposed(): Boolean {
      return unsubscribed.get()
    }

    override fun dispose() {
      // The flag only ever moves from false to true, so calling dispose again has no further
      // effect.
      unsubscribed.compareAndSet(false, true)
    }
  }
}
