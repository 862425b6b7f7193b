package com.renvavio.base.wallpapers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import java.net.MalformedURLException
import java.net.URL

/**
 * Helper class for dealing with GDPR and User Consent for showing Personalised/Unpersonalized ads
 */

class GdprHelper
/**
 * Initialise the GdprHelper with a context
 *
 * @param context a Context object
 */
(private val context: Context) {

    private var consentForm: ConsentForm? = null

    // Gives null instead of throwing when PRIVACY_URL is malformed; the form builder receives that
    // null as is.
    private val privacyUrl: URL?
        get() {
            try {
                return URL(PRIVACY_URL)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Initialises the GdprHelper and determines whether a Consent form needs to be used or not
     */
    fun initialise() {

        val consentInformation = ConsentInformation.getInstance(context)
        // Users are never tagged as under the age of consent.
        consentInformation.setTagForUnderAgeOfConsent(false)

        val publisherIds = arrayOf(PUBLISHER_ID)
        consentInformation.requestConsentInfoUpdate(publisherIds, object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
                // The form appears only while the status is UNKNOWN; a stored answer skips it
                // until resetConsent clears it.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    displayConsentForm()
                }
            }

            override fun onFailedToUpdateConsentInfo(errorDescription: String) {
                // User's consent status failed to update.
            }
        })
    }

    /**
     * Deletes stored consent info
     */
    fun resetConsent() {
        val consentInformation = ConsentInformation.getInstance(context)
        consentInformation.reset()
    }

    /**
     * Displays the consent form
     */
    private fun displayConsentForm() {
        // The built form is kept in consentForm so the loaded callback can call show() on it;
        // load() below triggers that callback.
        consentForm = ConsentForm.Builder(context, privacyUrl).withListener(
            object : ConsentFormListener {
                override fun onConsentFormLoaded() {
                    // Consent form loaded successfully.
                    consentForm!!.show()
                }

                override fun onConsentFormOpened() {
                    // Consent form was displayed.
                }

                override fun onConsentFormClosed(
                    consentStatus: ConsentStatus, userPrefersAdFree: Boolean?
                ) {
                    // A null ad-free flag throws here, so no status is saved in that case.
                    if (userPrefersAdFree == null) {
                        throw NullPointerException()
                    }
                    // After opening the paid version, the chosen status is still saved.
                    if (userPrefersAdFree) {
                        redirectToPaidVersion()
                    }
                    val consentInformation = ConsentInformation.getInstance(context)
                    consentInformation.consentStatus = consentStatus
                }

                override fun onConsentFormError(errorDescription: String) {
                    // Consent form error.
                }
            }
        )
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .build()

        consentForm!!.load()
    }

    /**
     * Opens the paid/ad-free version in the store
     */
    private fun redirectToPaidVersion() {
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(MARKET_URL_PAID_VERSION)
        context.startActivity(openURL)
    }

    companion object {

        private var PUBLISHER_ID = "pub-0000000000000000"
        private var PRIVACY_URL = "https://www.google.com"
        private var MARKET_URL_PAID_VERSION = "market://details?id=com.example.app.pro"
    }

}
