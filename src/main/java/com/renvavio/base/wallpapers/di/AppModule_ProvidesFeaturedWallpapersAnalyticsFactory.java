/*
 * Supplies FeaturedWallpapersAnalytics to the Dagger graph. It resolves a FirebaseAnalytics and a
 * WallpaperAnalytics from their providers and passes both to
 * AppModule.providesFeaturedWallpapersAnalytics. A value travels from get, through
 * provideInstance, to the proxy method, and each step adds one thing: get reads the module field,
 * provideInstance calls the providers, and the proxy method enforces a non-null result. The class
 * holds no built object, so every get call asks the providers again and calls the module method
 * again.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersAnalytics;
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFeaturedWallpapersAnalyticsFactory implements Factory<FeaturedWallpapersAnalytics> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<WallpaperAnalytics> wallpaperAnalyticsProvider;

  public AppModule_ProvidesFeaturedWallpapersAnalyticsFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.wallpaperAnalyticsProvider = wallpaperAnalyticsProvider;
  }

  @Override
  public FeaturedWallpapersAnalytics get() {
    return provideInstance(module, firebaseAnalyticsProvider, wallpaperAnalyticsProvider);
  }

  public static FeaturedWallpapersAnalytics provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    // Arguments are evaluated left to right, so the FirebaseAnalytics provider is called before
    // the WallpaperAnalytics one. A provider that throws stops the call before the module method
    // runs.
    return proxyProvidesFeaturedWallpapersAnalytics(module, firebaseAnalyticsProvider.get(), wallpaperAnalyticsProvider.get());
  }

  public static AppModule_ProvidesFeaturedWallpapersAnalyticsFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    return new AppModule_ProvidesFeaturedWallpapersAnalyticsFactory(module, firebaseAnalyticsProvider, wallpaperAnalyticsProvider);
  }

  public static FeaturedWallpapersAnalytics proxyProvidesFeaturedWallpapersAnalytics(
      AppModule instance, FirebaseAnalytics firebaseAnalytics,
      WallpaperAnalytics wallpaperAnalytics) {
    return Preconditions.checkNotNull(instance.providesFeaturedWallpapersAnalytics(firebaseAnalytics, wallpaperAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
