/*
 * Stand-in for the AppCoins ads SDK (com.asf.appcoins.sdk.ads), which no registry serves at the
 * version the app calls: ad services are not rebuilt here, so init only reads the app's own package
 * as the SDK does to identify it, and shows no ads.
 */
package com.asf.appcoins.sdk.ads;

import android.app.Application;
import android.content.pm.PackageManager;

public interface AppCoinsAds {
    void init(Application application) throws PackageManager.NameNotFoundException;
}
