/*
 * Wraps the Play Billing client behind the Billing interface, so callers see Billing status, SKU
 * and product types instead of library classes. start() must run first: it builds the client that
 * every other method uses, and until then touching the lateinit field throws
 * UninitializedPropertyAccessException. Purchase updates from the client's listener are mapped and
 * pushed into the shared relay subject, which getPurchaseResponse returns. SKU lookups and
 * consumes are wrapped as Observables, and their results are translated through SkusMapper.
 */
package com.mivenex.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONException

/**
 * A wrapper for Google Play Billing Library.
 */
class GoogleBilling(
    private val context: Context,
    private val mapper: SkusMapper,
    private val relay: PublishSubject<Billing.BillingResponse>,
) : Billing {

    private lateinit var billingClient: BillingClient

    /**
     * Set true only when setup finishes with OK, and reset when the service disconnects.
     */
    private var isConnected = false

    override fun start() {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                relay.onNext(Billing.BillingResponse(mapper.map(billingResult), mapper.maps(purchases?.toList())))
                Log.d(TAG, "onPurchasesUpdated() called with: billingResult = [$billingResult], purchases = [$purchases]")
            }
            .build()

        // The connection is asynchronous, so isReady stays false until setup finishes and an
        // immediate getSkuDetails call can fail.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(TAG, "onBillingSetupFinished() called with: billingResult = [$billingResult]")
                // Non-OK setup codes leave the flag as it was.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected() called")
                isConnected = false
            }
        })
    }

    /**
     * SKUs are the unique identifiers as defined in the Google Play Console.
     */
    override fun getSkuDetails(skusList: List<String>, type: SkuType): Observable<Billing.SkuDetailsResponse> {
        return Observable
            .fromCallable {
                // fromCallable runs this check at subscription, so a client that is not ready
                // reaches the subscriber as onError rather than being thrown by getSkuDetails.
                if (billingClient.isReady.not()) {
                    throw IllegalStateException("BillingClient not ready")
                }
                // Because this when is used as an expression it must be exhaustive, so adding a
                // SkuType value forces a new branch here.
                when (type) {
                    SkuType.INAPP -> BillingClient.SkuType.INAPP
                }
            }
            .flatMap {
                GetSkuObservable(billingClient, SkuDetailsParams.newBuilder()
                    .setSkusList(skusList)
                    .setType(it)
                    .build())
                    .map { skuDetails -> mapper.map(skuDetails) }
            }
    }

    override fun getPurchaseResponse(): Observable<Billing.BillingResponse> {
        return relay
    }


    override fun consumePurchase(purchaseToken: String, payload: String): Observable<Billing.BillingStatus> {
        return ConsumeObservable(
            billingClient,
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .setDeveloperPayload(payload)
                .build()
        )
            .map { mapper.map(it) }
    }

    @Throws(JSONException::class)
    override fun launchBillingFlow(activity: Activity, skuDetails: Billing.SkuDetailResponse): Billing.BillingStatus {
        // The purchase outcome is not returned here; it arrives later through the listener and the
        // relay, and only the launch status is mapped.
        return mapper.map(billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder()
                .setSkuDetails(SkuDetails(skuDetails.originalJson))
                .build()
        ))
    }

    companion object {
        private val TAG = GoogleBilling::class.java.simpleName
    }

    enum class SkuType {
        INAPP
    }
}
