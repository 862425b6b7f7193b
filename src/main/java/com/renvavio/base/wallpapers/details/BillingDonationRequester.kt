/*
 * Implements donations on top of the Billing abstraction. requestDonation looks up the donation
 * SKU and starts the purchase flow. getDonationResponse separately listens for purchase results,
 * consumes successful purchases and reduces each outcome to OK or CANCELED. The two streams are
 * independent, so the outcome of a launched flow arrives only to whoever subscribes to
 * getDonationResponse.
 */
package com.renvavio.base.wallpapers.details

import android.app.Activity
import com.mivenex.billing.Billing
import com.mivenex.billing.GoogleBilling
import com.mivenex.billing.util.IabException
import io.reactivex.Completable
import io.reactivex.Observable

class BillingDonationRequester(
    private val activity: Activity,
    private val billing: Billing,
    private val donationSku: String = "donation"
) : DonationRequester {

    @Throws(IabException::class)
    override fun requestDonation(wallpaperId: String): Completable {
        return billing
            .getSkuDetails(listOf(donationSku), GoogleBilling.SkuType.INAPP)
            .doOnNext {
                with(billing) {
                    launchBillingFlow(
                        activity,
                        it.skuList[0]
                    )
                }
            }
            .ignoreElements()
    }

    override fun getDonationResponse(): Observable<DonationRequester.DonationResponse> {
        return billing
            .getPurchaseResponse()
            .flatMap {
                when (it.billingStatus.status) {
                    Billing.Status.OK -> {
                        // On OK the first product's token is consumed, and the status that call
                        // emits is what gets mapped. Every other status passes straight through.
                        // The hash is always empty here.
                        billing.consumePurchase(it.products!![0].purchaseToken, "")
                    }
                    else -> Observable.just(it.billingStatus)
                }
            }
            .map {
                DonationRequester.DonationResponse(
                    map(it.status),
                    ""
                )
            }
    }

    /**
     * Any Billing status other than OK collapses to CANCELED.
     */
    private fun map(status: Billing.Status): DonationRequester.Status {
        return when (status) {
            Billing.Status.OK -> DonationRequester.Status.OK
            else -> DonationRequester.Status.CANCELED
        }
    }
}
