/*
 * Dagger module that exposes the ActivityResultSharer given at construction, both as itself and
 * cast to Activity. It also picks a DonationRequester from the build's billing provider. That
 * choice is fixed at compile time through BuildConfig, so a build only ever uses one donation
 * path.
 */
package com.renvavio.base.wallpapers.details

import android.app.Activity
import android.content.Context
import com.mivenex.billing.Billing
import com.mivenex.billing.BillingProviderName
import com.renvavio.base.wallpapers.ActivityResultSharer
import com.renvavio.wallpapers.BuildConfig
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject

@Module
class DetailsModule(private val activityResultSharer: ActivityResultSharer) {
    @Provides
    fun providesActivitySharer(): ActivityResultSharer {
        return activityResultSharer
    }

    @Provides
    fun providesActivity(): Activity {
        // Requires the sharer to be an Activity subclass, otherwise the cast throws
        // ClassCastException.
        return activityResultSharer as Activity
    }

    @Provides
    fun providesOneStepDonationRequester(
        context: Context,
        activityResultSharer: ActivityResultSharer,
        billing: Billing
    ): DonationRequester {
        return when (BuildConfig.BILLING_PROVIDER) {
            BillingProviderName.GOOGLE -> BillingDonationRequester(
                activityResultSharer as Activity,
                billing,
                "donation"
            )
            BillingProviderName.APPCOINS -> {
                // A new subject is created per provision, so each injected requester has its own
                // response stream.
                val subject = PublishSubject.create<DonationRequester.DonationResponse>()
                OneStepDonationRequester(
                    activityResultSharer,
                    subject,
                    context.packageName
                )
            }
        }
    }
}
