/*
 * Builds CollectionsAnalytics from FirebaseAnalytics and WallpaperAnalytics, each taken from its
 * provider and passed to AppModule.providesCollectionsAnalytics. The factory stores only the
 * module and the two providers, so constructing it resolves nothing. The dependencies are fetched
 * when get runs, and each later call repeats the lookups and the module call.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.collections.CollectionsAnalytics;
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCollectionsAnalyticsFactory implements Factory<CollectionsAnalytics> {
  private final AppModule module;

  /**
   * Requested first in provideInstance.
   */
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Requested second, after FirebaseAnalytics.
   */
  private final Provider<WallpaperAnalytics> wallpaperAnalyticsProvider;

  public AppModule_ProvidesCollectionsAnalyticsFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.wallpaperAnalyticsProvider = wallpaperAnalyticsProvider;
  }

  @Override
  public CollectionsAnalytics get() {
    return provideInstance(module, firebaseAnalyticsProvider, wallpaperAnalyticsProvider);
  }

  public static CollectionsAnalytics provideInstance(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    // Java evaluates arguments left to right, so FirebaseAnalytics is resolved before
    // WallpaperAnalytics. An exception from either provider stops the module call.
    return proxyProvidesCollectionsAnalytics(module, firebaseAnalyticsProvider.get(), wallpaperAnalyticsProvider.get());
  }

  /**
   * Static builder that takes the same three arguments as the constructor.
   */
  public static AppModule_ProvidesCollectionsAnalyticsFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<WallpaperAnalytics> wallpaperAnalyticsProvider) {
    return new AppModule_ProvidesCollectionsAnalyticsFactory(module, firebaseAnalyticsProvider, wallpaperAnalyticsProvider);
  }

  public static CollectionsAnalytics proxyProvidesCollectionsAnalytics(AppModule instance,
      FirebaseAnalytics firebaseAnalytics, WallpaperAnalytics wallpaperAnalytics) {
    // A null object from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesCollectionsAnalytics(firebaseAnalytics, wallpaperAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
