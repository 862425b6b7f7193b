/*
 * Exposes the String from AppModule.providesBillingKey as an injectable value with no
 * dependencies. Each get call asks the module again.
 */
package com.renvavio.base.wallpapers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesBillingKeyFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvidesBillingKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(AppModule module) {
    return proxyProvidesBillingKey(module);
  }

  public static AppModule_ProvidesBillingKeyFactory create(AppModule module) {
    return new AppModule_ProvidesBillingKeyFactory(module);
  }

  public static String proxyProvidesBillingKey(AppModule instance) {
    // checkNotNull turns a null key from the module into a NullPointerException, so no null key is
    // passed on.
    return Preconditions.checkNotNull(instance.providesBillingKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
