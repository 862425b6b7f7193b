/*
 * Logs donation events to Firebase Analytics: a click event with no parameters and a completion
 * event.
 */
package com.renvavio.base.wallpapers.donation

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class DonationAnalytics(private val analytics: FirebaseAnalytics) {

    fun logDonateClick() {
        analytics.logEvent(DONATION_CLICK_EVENT, null)
    }

    /**
     * A null hash sends no parameter bundle; a non-null one is sent under the key HASH.
     */
    fun logDonationCompleted(hash: String? = null) {
        analytics.logEvent(
            DONATION_COMPLETED_EVENT,
            hash?.let { bundleOf("HASH" to it) })
    }

    companion object {
        const val DONATION_CLICK_EVENT = "DONATION_CLICK"
        const val DONATION_COMPLETED_EVENT = "DONATION_COMPLETED"
    }
}
