/*
 * Fills a FeaturedWallpapersFragment's two fields from providers. injectMembers gets one value
 * from each provider per call and assigns it through the static setters, first the list source
 * factory and then analytics.
 */
package com.renvavio.base.wallpapers.featured;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedWallpapersFragment_MembersInjector
    implements MembersInjector<FeaturedWallpapersFragment> {
  /**
   * Despite its name, this provider supplies a WallpapersListSourceFactory, which is stored in the
   * fragment's wallpapersInteractor field.
   */
  private final Provider<WallpapersListSourceFactory> wallpapersInteractorProvider;

  private final Provider<FeaturedWallpapersAnalytics> analyticsProvider;

  public FeaturedWallpapersFragment_MembersInjector(
      Provider<WallpapersListSourceFactory> wallpapersInteractorProvider,
      Provider<FeaturedWallpapersAnalytics> analyticsProvider) {
    this.wallpapersInteractorProvider = wallpapersInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FeaturedWallpapersFragment> create(
      Provider<WallpapersListSourceFactory> wallpapersInteractorProvider,
      Provider<FeaturedWallpapersAnalytics> analyticsProvider) {
    return new FeaturedWallpapersFragment_MembersInjector(
        wallpapersInteractorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FeaturedWallpapersFragment instance) {
    injectWallpapersInteractor(instance, wallpapersInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * This is a direct field write, so the fragment field must be visible in this package, and the
   * static form lets the field be set without an injector instance.
   */
  public static void injectWallpapersInteractor(
      FeaturedWallpapersFragment instance, WallpapersListSourceFactory wallpapersInteractor) {
    instance.wallpapersInteractor = wallpapersInteractor;
  }

  public static void injectAnalytics(
      FeaturedWallpapersFragment instance, FeaturedWallpapersAnalytics analytics) {
    instance.analytics = analytics;
  }
}
