/*
 * Requests a donation by opening a payment web link for the given wallpaper in another activity
 * and reports the outcome through a PublishSubject. The result comes back through
 * ActivityResultSharer, which this object registers with on construction. onActivityResult keeps
 * only its own request code and pushes OK with the transaction hash, or CANCELED, into the
 * subject. A PublishSubject does not replay, so callers should subscribe to getDonationResponse
 * before calling requestDonation.
 */
package com.renvavio.base.wallpapers.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvavio.base.wallpapers.ActivityResultSharer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal

class OneStepDonationRequester(
    private val activity: ActivityResultSharer,
    private val publisher: PublishSubject<DonationRequester.DonationResponse>,
    private val packageName: String
) : DonationRequester, ActivityResultSharer.OnActivityResultListener {

    init {
        activity.registerOnResult(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                publisher.onNext(
                    DonationRequester.DonationResponse(
                        DonationRequester.Status.OK,
                        data?.extras?.getString("transaction_hash")!!
                    )
                )
            } else {
                publisher.onNext(
                    DonationRequester.DonationResponse(
                        DonationRequester.Status.CANCELED
                    )
                )
            }
        }
    }

    override fun getDonationResponse(): Observable<DonationRequester.DonationResponse> {
        // Disposing a subscription unregisters this listener by passing null to the sharer.
        return publisher.doOnDispose {
            activity.registerOnResult(null)
        }
    }

    override fun requestDonation(wallpaperId: String): Completable {
        return Completable.fromAction {
            // The fixed amount is sent in usd; BigDecimal("0.5") renders as 0.5 in the query
            // string.
            val price = BigDecimal("0.5")
            val uri = Uri.parse("https://apichain.catappult.io/transaction/inapp?value=${price}&currency=usd&domain=${packageName}&product=$wallpaperId")

            Intent(Intent.ACTION_VIEW, uri)
                .let { intent ->
                    activity.startActivityForResult(intent, REQUEST_CODE)
                }
        }
    }

    companion object {
        // Request code of the payment activity result
        private const val REQUEST_CODE = 1249
    }
}
