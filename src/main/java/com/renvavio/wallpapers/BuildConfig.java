package com.renvavio.wallpapers;

import com.mivenex.billing.BillingProviderName;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.mivenex.wallpaper";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "appcoins";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "0.4.1.appc";
  public static final String GOOGLE_ADS_APPLICATION_ID = "YOUR_GOOGLE_ADS_APPLICATION_ID";
  public static final String UNSPLASH_API_KEY = "YOUR_UNSPLASH_API_KEY";
  public static final String WALLPAPER_CATAPPULT_PUBLIC_KEY = "YOUR_CATAPPULT_PUBLIC_KEY";
  public static final BillingProviderName BILLING_PROVIDER = BillingProviderName.APPCOINS;
}
