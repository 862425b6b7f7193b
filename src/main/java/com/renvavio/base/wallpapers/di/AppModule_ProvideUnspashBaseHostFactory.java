package com.renvavio.base.wallpapers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the base host String from AppModule, calling the module on every get().
 */
public final class AppModule_ProvideUnspashBaseHostFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideUnspashBaseHostFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(AppModule module) {
    return proxyProvideUnspashBaseHost(module);
  }

  public static AppModule_ProvideUnspashBaseHostFactory create(AppModule module) {
    return new AppModule_ProvideUnspashBaseHostFactory(module);
  }

  /**
   * A null host throws NullPointerException here rather than being passed on.
   */
  public static String proxyProvideUnspashBaseHost(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUnspashBaseHost(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
