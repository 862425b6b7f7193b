/*
 * Exposes the String returned by AppModule.provideUnsplashBaseHost as an injectable value with no
 * dependencies of its own. Every get call asks the module again.
 */
package com.renvavio.base.wallpapers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUnsplashBaseHostFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideUnsplashBaseHostFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  /**
   * Static path to the same value, so a caller can obtain it from a module without a factory
   * instance.
   */
  public static String provideInstance(AppModule module) {
    return proxyProvideUnsplashBaseHost(module);
  }

  public static AppModule_ProvideUnsplashBaseHostFactory create(AppModule module) {
    return new AppModule_ProvideUnsplashBaseHostFactory(module);
  }

  public static String proxyProvideUnsplashBaseHost(AppModule instance) {
    // A null host from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideUnsplashBaseHost(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
