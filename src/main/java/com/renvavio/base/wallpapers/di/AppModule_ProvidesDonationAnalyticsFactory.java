/*
 * Supplies DonationAnalytics by taking FirebaseAnalytics from its provider and passing it to
 * AppModule.providesDonationAnalytics. The provider is stored at construction and read only when
 * get runs. Each call reads it again and calls the module anew.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.donation.DonationAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDonationAnalyticsFactory implements Factory<DonationAnalytics> {
  private final AppModule module;

  /**
   * Unresolved until provideInstance, then read once per object built.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvidesDonationAnalyticsFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public DonationAnalytics get() {
    return provideInstance(module, firebaseAnalyticsProvider);
  }

  public static DonationAnalytics provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // FirebaseAnalytics is obtained first. If that throws, providesDonationAnalytics is not
    // invoked.
    return proxyProvidesDonationAnalytics(module, firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvidesDonationAnalyticsFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppModule_ProvidesDonationAnalyticsFactory(module, firebaseAnalyticsProvider);
  }

  public static DonationAnalytics proxyProvidesDonationAnalytics(AppModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    // A null object from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesDonationAnalytics(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
