/*
 * Builds HomeAnalytics from a FeaturedWallpapersAnalytics and a CollectionsAnalytics. It resolves
 * both from their providers on every get and passes them to AppModule.providesHomeAnalytics. The
 * FeaturedWallpapersAnalytics input is the same type the featured-wallpapers analytics factory
 * produces from a FirebaseAnalytics and a WallpaperAnalytics. No built object is kept here, and
 * the proxy method rejects a null from the module method.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpapers.collections.CollectionsAnalytics;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersAnalytics;
import com.renvavio.base.wallpapers.homeScreen.HomeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesHomeAnalyticsFactory implements Factory<HomeAnalytics> {
  private final AppModule module;

  /**
   * Supplies the FeaturedWallpapersAnalytics that becomes the module method's first argument.
   */
  private final Provider<FeaturedWallpapersAnalytics> wallpaperAnalyticsProvider;

  private final Provider<CollectionsAnalytics> collectionsAnalyticsProvider;

  public AppModule_ProvidesHomeAnalyticsFactory(AppModule module,
      Provider<FeaturedWallpapersAnalytics> wallpaperAnalyticsProvider,
      Provider<CollectionsAnalytics> collectionsAnalyticsProvider) {
    this.module = module;
    this.wallpaperAnalyticsProvider = wallpaperAnalyticsProvider;
    this.collectionsAnalyticsProvider = collectionsAnalyticsProvider;
  }

  @Override
  public HomeAnalytics get() {
    return provideInstance(module, wallpaperAnalyticsProvider, collectionsAnalyticsProvider);
  }

  public static HomeAnalytics provideInstance(AppModule module,
      Provider<FeaturedWallpapersAnalytics> wallpaperAnalyticsProvider,
      Provider<CollectionsAnalytics> collectionsAnalyticsProvider) {
    return proxyProvidesHomeAnalytics(module, wallpaperAnalyticsProvider.get(), collectionsAnalyticsProvider.get());
  }

  public static AppModule_ProvidesHomeAnalyticsFactory create(AppModule module,
      Provider<FeaturedWallpapersAnalytics> wallpaperAnalyticsProvider,
      Provider<CollectionsAnalytics> collectionsAnalyticsProvider) {
    return new AppModule_ProvidesHomeAnalyticsFactory(module, wallpaperAnalyticsProvider, collectionsAnalyticsProvider);
  }

  public static HomeAnalytics proxyProvidesHomeAnalytics(AppModule instance,
      FeaturedWallpapersAnalytics wallpaperAnalytics, CollectionsAnalytics collectionsAnalytics) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(instance.providesHomeAnalytics(wallpaperAnalytics, collectionsAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
