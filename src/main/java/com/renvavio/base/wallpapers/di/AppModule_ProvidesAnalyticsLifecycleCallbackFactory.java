/*
 * Produces the AnalyticsLifecycleCallback by taking FirebaseAnalytics from its provider and
 * passing it to AppModule.providesAnalyticsLifecycleCallback. The constructor only stores the
 * provider, so building this factory does not request FirebaseAnalytics. Each get call requests it
 * again and invokes the module anew.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renvavio.base.wallpapers.analytics.AnalyticsLifecycleCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAnalyticsLifecycleCallbackFactory implements Factory<AnalyticsLifecycleCallback> {
  private final AppModule module;

  /**
   * Held unresolved until provideInstance runs.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AppModule_ProvidesAnalyticsLifecycleCallbackFactory(AppModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsLifecycleCallback get() {
    return provideInstance(module, analyticsProvider);
  }

  public static AnalyticsLifecycleCallback provideInstance(AppModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    // The provider is resolved before the module is called. If obtaining FirebaseAnalytics throws,
    // the module method never runs.
    return proxyProvidesAnalyticsLifecycleCallback(module, analyticsProvider.get());
  }

  public static AppModule_ProvidesAnalyticsLifecycleCallbackFactory create(AppModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new AppModule_ProvidesAnalyticsLifecycleCallbackFactory(module, analyticsProvider);
  }

  public static AnalyticsLifecycleCallback proxyProvidesAnalyticsLifecycleCallback(AppModule instance,
      FirebaseAnalytics analytics) {
    // A null callback from the module becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providesAnalyticsLifecycleCallback(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
