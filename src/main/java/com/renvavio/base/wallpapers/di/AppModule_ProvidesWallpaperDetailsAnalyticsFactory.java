/*
 * Supplies WallpaperDetailsAnalytics, the widest of these analytics bindings, from a
 * FirebaseAnalytics, a WallpaperAnalytics and a DonationAnalytics. All three are passed to
 * AppModule.providesWallpaperDetailsAnalytics. get forwards the stored module and providers to the
 * static provideInstance, which calls every provider and then the proxy method. The proxy method
 * calls the module and rejects a null result. Nothing built is cached in this class, so repeated
 * get calls repeat all three provider calls and the module call.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.details.WallpaperDetailsAnalytics;
import com.renvavio.base.wallpapers.donation.DonationAnalytics;
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWallpaperDetailsAnalyticsFactory implements Factory<WallpaperDetailsAnalytics> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<WallpaperAnalytics> wallpaperAnalyticsProvider;

  /**
   * Supplies the DonationAnalytics passed as the module method's third argument.
   */
  private final Provider<DonationAnalytics> donationAnalyticsProvider;

  public AppModule_ProvidesWallpaperDetailsAnalyticsFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider,
      Provider<DonationAnalytics> donationAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.wallpaperAnalyticsProvider = wallpaperAnalyticsProvider;
    this.donationAnalyticsProvider = donationAnalyticsProvider;
  }

  @Override
  public WallpaperDetailsAnalytics get() {
    return provideInstance(module, firebaseAnalyticsProvider, wallpaperAnalyticsProvider, donationAnalyticsProvider);
  }

  public static WallpaperDetailsAnalytics provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider,
      Provider<DonationAnalytics> donationAnalyticsProvider) {
    // Providers run left to right: FirebaseAnalytics, then WallpaperAnalytics, then
    // DonationAnalytics. If any of them throws, the later providers and the module method are not
    // called.
    return proxyProvidesWallpaperDetailsAnalytics(module, firebaseAnalyticsProvider.get(), wallpaperAnalyticsProvider.get(), donationAnalyticsProvider.get());
  }

  public static AppModule_ProvidesWallpaperDetailsAnalyticsFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider,
      Provider<DonationAnalytics> donationAnalyticsProvider) {
    return new AppModule_ProvidesWallpaperDetailsAnalyticsFactory(module, firebaseAnalyticsProvider, wallpaperAnalyticsProvider, donationAnalyticsProvider);
  }

  public static WallpaperDetailsAnalytics proxyProvidesWallpaperDetailsAnalytics(AppModule instance,
      FirebaseAnalytics firebaseAnalytics, WallpaperAnalytics wallpaperAnalytics,
      DonationAnalytics donationAnalytics) {
    // A null return throws a NullPointerException here with the message shown.
    return Preconditions.checkNotNull(instance.providesWallpaperDetailsAnalytics(firebaseAnalytics, wallpaperAnalytics, donationAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
