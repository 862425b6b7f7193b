/*
 * Builds DiscoverAnalytics from three inputs: FirebaseAnalytics, DonationAnalytics and
 * WallpaperAnalytics. Each is taken from its own provider and passed to
 * AppModule.providesDiscoverAnalytics. The constructor only stores the providers, so nothing is
 * resolved until get runs. Each get call then resolves all three again and calls the module anew,
 * because this class caches nothing.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.discover.DiscoverAnalytics;
import com.renvavio.base.wallpapers.donation.DonationAnalytics;
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDiscoverAnalyticsFactory implements Factory<DiscoverAnalytics> {
  private final AppModule module;

  /**
   * First of the three providers read in provideInstance.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Read second, between FirebaseAnalytics and WallpaperAnalytics.
   */
  private final Provider<DonationAnalytics> donationAnalyticsProvider;

  /**
   * Read last, just before the module method runs.
   */
  private final Provider<WallpaperAnalytics> wallpaperAnalyticsProvider;

  public AppModule_ProvidesDiscoverAnalyticsFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DonationAnalytics> donationAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.donationAnalyticsProvider = donationAnalyticsProvider;
    this.wallpaperAnalyticsProvider = wallpaperAnalyticsProvider;
  }

  @Override
  public DiscoverAnalytics get() {
    return provideInstance(module, firebaseAnalyticsProvider, donationAnalyticsProvider, wallpaperAnalyticsProvider);
  }

  public static DiscoverAnalytics provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DonationAnalytics> donationAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    // The arguments are evaluated left to right: FirebaseAnalytics, then DonationAnalytics, then
    // WallpaperAnalytics. If any provider throws, the later ones are not read and the module is
    // not called.
    return proxyProvidesDiscoverAnalytics(module, firebaseAnalyticsProvider.get(), donationAnalyticsProvider.get(), wallpaperAnalyticsProvider.get());
  }

  /**
   * Static builder that mirrors the constructor's four arguments.
   */
  public static AppModule_ProvidesDiscoverAnalyticsFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<DonationAnalytics> donationAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    return new AppModule_ProvidesDiscoverAnalyticsFactory(module, firebaseAnalyticsProvider, donationAnalyticsProvider, wallpaperAnalyticsProvider);
  }

  public static DiscoverAnalytics proxyProvidesDiscoverAnalytics(AppModule instance,
      FirebaseAnalytics firebaseAnalytics, DonationAnalytics donationAnalytics,
      WallpaperAnalytics wallpaperAnalytics) {
    // checkNotNull rejects a null result from the module with NullPointerException and the message
    // below.
    return Preconditions.checkNotNull(instance.providesDiscoverAnalytics(firebaseAnalytics, donationAnalytics, wallpaperAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
