/*
 * Sets up the app at process start: first ads, then the dependency graph, then the injected
 * billing and download services. The order matters. The component must be built and inject called
 * before billing or downloadWaiter is used, because both are lateinit fields that inject fills.
 */
package com.renvavio.base.wallpapers

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.asf.appcoins.sdk.ads.AppCoinsAdsBuilder
import com.google.android.gms.ads.MobileAds
import com.mivenex.billing.Billing
import com.mivenex.billing.BillingProviderName
import com.renvavio.base.wallpapers.di.AppComponent
import com.renvavio.base.wallpapers.di.AppModule
import com.renvavio.base.wallpapers.di.DaggerAppComponent
import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter
import com.renvavio.wallpapers.BuildConfig
import javax.inject.Inject

class BaseApplication : Application() {

    lateinit var appComponent: AppComponent

    @Inject
    lateinit var billing: Billing


    @Inject
    lateinit var downloadWaiter: DownloadWaiter

    override fun onCreate() {
        super.onCreate()

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")


        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()

        // The AppCoins ads SDK is set up only when the build selects that billing provider. A
        // missing package is logged, and startup carries on.
        if (BuildConfig.BILLING_PROVIDER == BillingProviderName.APPCOINS) {
            try {
                val sdk = AppCoinsAdsBuilder().createAdvertisementSdk(this)
                sdk.init(this)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        appComponent.inject(this)

        billing.start()
        downloadWaiter.start(this)
    }
}
