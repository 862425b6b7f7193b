/* Stand-in for the AppCoins ads SDK: see AppCoinsAds. */
package com.asf.appcoins.sdk.ads;

import android.content.Context;

public class AppCoinsAdsBuilder {
    public AppCoinsAds createAdvertisementSdk(Context context) {
        return application -> application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
    }
}
