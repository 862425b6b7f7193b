/*
 * Supplies a HomeFragment's HomeAnalytics field from a provider, asking it for a value each time
 * injectMembers runs.
 */
package com.renvavio.base.wallpapers.homeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeAnalytics> analyticsProvider;

  public HomeFragment_MembersInjector(Provider<HomeAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeAnalytics> analyticsProvider) {
    return new HomeFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null passed in is stored as is.
   */
  public static void injectAnalytics(HomeFragment instance, HomeAnalytics analytics) {
    instance.analytics = analytics;
  }
}
