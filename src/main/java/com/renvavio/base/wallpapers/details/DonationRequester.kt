/*
 * Contract for starting a donation and observing its result. Each response carries an OK or
 * CANCELED status and, optionally, a transaction hash.
 */
package com.renvavio.base.wallpapers.details

import com.mivenex.billing.util.IabException
import io.reactivex.Completable
import io.reactivex.Observable

interface DonationRequester {

    @Throws(IabException::class)
    fun requestDonation(wallpaperId: String): Completable

    fun getDonationResponse(): Observable<DonationResponse>

    data class DonationResponse(val status: Status,
                                val hash: String? = null)
    enum class Status {
        OK, CANCELED
    }
}
