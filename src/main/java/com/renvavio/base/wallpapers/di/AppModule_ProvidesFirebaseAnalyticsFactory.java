/*
 * Supplies FirebaseAnalytics by calling AppModule.providesFirebaseAnalytics, which takes no
 * arguments, so the factory needs only the module. Each get call invokes the module method again.
 * A null result raises a NullPointerException carrying the message shown instead of being handed
 * to dependents.
 */
package com.renvavio.base.wallpapers.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  public AppModule_ProvidesFirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module);
  }

  public static FirebaseAnalytics provideInstance(AppModule module) {
    return proxyProvidesFirebaseAnalytics(module);
  }

  public static AppModule_ProvidesFirebaseAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvidesFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalytics proxyProvidesFirebaseAnalytics(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
