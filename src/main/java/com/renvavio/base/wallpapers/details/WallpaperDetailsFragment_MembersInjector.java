/*
 * Assigns the interactor, donation requester and analytics fields of an existing
 * WallpaperDetailsFragment from Providers captured at construction. Each injectMembers call asks
 * every Provider once, so a Provider that builds a new object each time yields a fresh requester
 * per injection. The static inject methods expose each assignment on its own for callers that
 * already hold the value.
 */
package com.renvavio.base.wallpapers.details;

import com.renvavio.base.wallpapers.featured.WallpapersInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpaperDetailsFragment_MembersInjector implements MembersInjector<WallpaperDetailsFragment> {
  private final Provider<WallpapersInteractor> wallpapersInteractorProvider;

  /**
   * Whatever DonationRequester this Provider yields becomes the fragment's
   * oneStepDonationRequester field, with no null check at this layer.
   */
  private final Provider<DonationRequester> oneStepDonationRequesterProvider;

  private final Provider<WallpaperDetailsAnalytics> analyticsProvider;

  public WallpaperDetailsFragment_MembersInjector(
      Provider<WallpapersInteractor> wallpapersInteractorProvider,
      Provider<DonationRequester> oneStepDonationRequesterProvider,
      Provider<WallpaperDetailsAnalytics> analyticsProvider) {
    this.wallpapersInteractorProvider = wallpapersInteractorProvider;
    this.oneStepDonationRequesterProvider = oneStepDonationRequesterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WallpaperDetailsFragment> create(
      Provider<WallpapersInteractor> wallpapersInteractorProvider,
      Provider<DonationRequester> oneStepDonationRequesterProvider,
      Provider<WallpaperDetailsAnalytics> analyticsProvider) {
    return new WallpaperDetailsFragment_MembersInjector(wallpapersInteractorProvider, oneStepDonationRequesterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WallpaperDetailsFragment instance) {
    // Fields are filled in declaration order; an exception from a later Provider leaves earlier
    // fields already set and later ones unassigned.
    injectWallpapersInteractor(instance, wallpapersInteractorProvider.get());
    injectOneStepDonationRequester(instance, oneStepDonationRequesterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWallpapersInteractor(WallpaperDetailsFragment instance,
      WallpapersInteractor wallpapersInteractor) {
    instance.wallpapersInteractor = wallpapersInteractor;
  }

  public static void injectOneStepDonationRequester(WallpaperDetailsFragment instance,
      DonationRequester oneStepDonationRequester) {
    instance.oneStepDonationRequester = oneStepDonationRequester;
  }

  public static void injectAnalytics(WallpaperDetailsFragment instance,
      WallpaperDetailsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
