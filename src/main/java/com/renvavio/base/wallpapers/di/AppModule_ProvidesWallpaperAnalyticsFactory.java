/*
 * Supplies WallpaperAnalytics by resolving a FirebaseAnalytics from its provider and passing it to
 * AppModule.providesWallpaperAnalytics. This is the same type that the featured-wallpapers and
 * wallpaper-details analytics factories request. Each get call reruns the provider and the module
 * method, and a null result throws a NullPointerException.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWallpaperAnalyticsFactory implements Factory<WallpaperAnalytics> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AppModule_ProvidesWallpaperAnalyticsFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public WallpaperAnalytics get() {
    return provideInstance(module, firebaseAnalyticsProvider);
  }

  public static WallpaperAnalytics provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    // The FirebaseAnalytics provider is resolved here, at call time, not when the factory is
    // built. A failure therefore surfaces from get rather than from create.
    return proxyProvidesWallpaperAnalytics(module, firebaseAnalyticsProvider.get());
  }

  public static AppModule_ProvidesWallpaperAnalyticsFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AppModule_ProvidesWallpaperAnalyticsFactory(module, firebaseAnalyticsProvider);
  }

  public static WallpaperAnalytics proxyProvidesWallpaperAnalytics(AppModule instance,
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNull(instance.providesWallpaperAnalytics(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
