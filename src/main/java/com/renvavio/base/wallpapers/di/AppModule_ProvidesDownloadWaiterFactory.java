/*
 * Creates the DownloadWaiter by taking the platform DownloadManager from its provider and passing
 * it to AppModule.providesDownloadWaiter. The manager is requested only when get runs. Each get
 * call repeats that request and the module call, since this class caches nothing.
 */
package com.renvavio.base.wallpapers.di;

import android.app.DownloadManager;

import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDownloadWaiterFactory implements Factory<DownloadWaiter> {
  private final AppModule module;

  /**
   * Held unresolved until provideInstance reads it.
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  public AppModule_ProvidesDownloadWaiterFactory(AppModule module,
      Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public DownloadWaiter get() {
    return provideInstance(module, downloadManagerProvider);
  }

  public static DownloadWaiter provideInstance(AppModule module,
      Provider<DownloadManager> downloadManagerProvider) {
    // The DownloadManager is resolved first. If that throws, providesDownloadWaiter never runs.
    return proxyProvidesDownloadWaiter(module, downloadManagerProvider.get());
  }

  public static AppModule_ProvidesDownloadWaiterFactory create(AppModule module,
      Provider<DownloadManager> downloadManagerProvider) {
    return new AppModule_ProvidesDownloadWaiterFactory(module, downloadManagerProvider);
  }

  public static DownloadWaiter proxyProvidesDownloadWaiter(AppModule instance,
      DownloadManager downloadManager) {
    // A null waiter from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesDownloadWaiter(downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
