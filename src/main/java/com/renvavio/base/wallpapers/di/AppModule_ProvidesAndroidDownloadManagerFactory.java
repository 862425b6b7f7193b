/*
 * Assembles the AndroidDownloadManager from the platform DownloadManager and a DownloadWaiter.
 * Both come from providers and are passed to AppModule.providesAndroidDownloadManager. They are
 * fetched only when get runs, and the fetch is repeated on every call because this class caches
 * nothing.
 */
package com.renvavio.base.wallpapers.di;

import android.app.DownloadManager;

import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadManager;
import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAndroidDownloadManagerFactory implements Factory<AndroidDownloadManager> {
  private final AppModule module;

  /**
   * The platform DownloadManager provider, which is read first in provideInstance.
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * Read second, after the DownloadManager.
   */
  private final Provider<DownloadWaiter> downloadWaiterProvider;

  public AppModule_ProvidesAndroidDownloadManagerFactory(AppModule module,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadWaiter> downloadWaiterProvider) {
    this.module = module;
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadWaiterProvider = downloadWaiterProvider;
  }

  @Override
  public AndroidDownloadManager get() {
    return provideInstance(module, downloadManagerProvider, downloadWaiterProvider);
  }

  public static AndroidDownloadManager provideInstance(AppModule module,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadWaiter> downloadWaiterProvider) {
    // The order follows the argument list: DownloadManager first, then DownloadWaiter. If either
    // provider throws, providesAndroidDownloadManager is not called.
    return proxyProvidesAndroidDownloadManager(module, downloadManagerProvider.get(), downloadWaiterProvider.get());
  }

  public static AppModule_ProvidesAndroidDownloadManagerFactory create(AppModule module,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadWaiter> downloadWaiterProvider) {
    return new AppModule_ProvidesAndroidDownloadManagerFactory(module, downloadManagerProvider, downloadWaiterProvider);
  }

  public static AndroidDownloadManager proxyProvidesAndroidDownloadManager(AppModule instance,
      DownloadManager downloadManager, DownloadWaiter downloadWaiter) {
    // A null manager from the module is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(instance.providesAndroidDownloadManager(downloadManager, downloadWaiter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
