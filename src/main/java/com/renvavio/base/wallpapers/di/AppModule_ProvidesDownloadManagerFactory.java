/*
 * Obtains the platform DownloadManager by taking a Context from its provider and passing it to
 * AppModule.providesDownloadManager. The Context is requested only when get runs. Every get call
 * repeats the lookup and the module call.
 */
package com.renvavio.base.wallpapers.di;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;

  /**
   * Stored unresolved, and read once for each manager requested.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesDownloadManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DownloadManager provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved before the module runs, so a failure there keeps the module from
    // being called.
    return proxyProvidesDownloadManager(module, contextProvider.get());
  }

  public static AppModule_ProvidesDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager proxyProvidesDownloadManager(AppModule instance, Context context) {
    // If the module returns null, a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(instance.providesDownloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
