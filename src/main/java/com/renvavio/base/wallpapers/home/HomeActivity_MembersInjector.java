/*
 * Gives a HomeActivity its AnalyticsLifecycleCallback: injectMembers asks the single provider for
 * a value on every call and stores it in the activity's analyticsLifecycleCallback field.
 */
package com.renvavio.base.wallpapers.home;

import com.renvavio.base.wallpapers.analytics.AnalyticsLifecycleCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<AnalyticsLifecycleCallback> analyticsLifecycleCallbackProvider;

  public HomeActivity_MembersInjector(
      Provider<AnalyticsLifecycleCallback> analyticsLifecycleCallbackProvider) {
    this.analyticsLifecycleCallbackProvider = analyticsLifecycleCallbackProvider;
  }

  /**
   * Does the same as the constructor and only keeps the provider, which is not queried until
   * injectMembers runs, so creating the injector does not build the callback.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<AnalyticsLifecycleCallback> analyticsLifecycleCallbackProvider) {
    return new HomeActivity_MembersInjector(analyticsLifecycleCallbackProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectAnalyticsLifecycleCallback(instance, analyticsLifecycleCallbackProvider.get());
  }

  public static void injectAnalyticsLifecycleCallback(
      HomeActivity instance, AnalyticsLifecycleCallback analyticsLifecycleCallback) {
    instance.analyticsLifecycleCallback = analyticsLifecycleCallback;
  }
}
