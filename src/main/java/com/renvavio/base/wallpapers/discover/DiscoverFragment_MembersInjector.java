/*
 * Fills a DiscoverFragment's three dependency fields from providers. injectMembers asks each
 * provider for a value on every call, in the order interactor, analytics, donation requester, and
 * writes each value straight into the fragment through the matching static setter. The static
 * setters can also be called on their own to assign a single field without building an injector.
 */
package com.renvavio.base.wallpapers.discover;

import com.renvavio.base.wallpapers.details.DonationRequester;
import com.renvavio.base.wallpapers.featured.WallpapersInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<WallpapersInteractor> interactorProvider;

  private final Provider<DiscoverAnalytics> analyticsProvider;

  private final Provider<DonationRequester> donationRequesterProvider;

  public DiscoverFragment_MembersInjector(
      Provider<WallpapersInteractor> interactorProvider,
      Provider<DiscoverAnalytics> analyticsProvider,
      Provider<DonationRequester> donationRequesterProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.donationRequesterProvider = donationRequesterProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<WallpapersInteractor> interactorProvider,
      Provider<DiscoverAnalytics> analyticsProvider,
      Provider<DonationRequester> donationRequesterProvider) {
    return new DiscoverFragment_MembersInjector(
        interactorProvider, analyticsProvider, donationRequesterProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // Each injection calls get() once per provider, so whether two fragments receive the same
    // object depends on how that provider is bound, not on this class.
    injectInteractor(instance, interactorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDonationRequester(instance, donationRequesterProvider.get());
  }

  public static void injectInteractor(DiscoverFragment instance, WallpapersInteractor interactor) {
    // This is a plain field write with no null check, so the fragment field must be reachable from
    // this package.
    instance.interactor = interactor;
  }

  public static void injectAnalytics(DiscoverFragment instance, DiscoverAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDonationRequester(
      DiscoverFragment instance, DonationRequester donationRequester) {
    instance.donationRequester = donationRequester;
  }
}
