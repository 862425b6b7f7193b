/*
 * Supplies WallpapersInteractor by resolving an UnsplashWallpapers, an Android Context and an
 * AndroidDownloadManager and handing them to AppModule.providesWallpapersInteractor. The
 * UnsplashWallpapers input is the type the Unsplash factory builds from an UnsplashApi and a
 * CollectionsRepository. The resulting interactor is the type the list-source factory binding
 * consumes. This class stores no result, so each get resolves all three providers again and calls
 * the module method again.
 */
package com.renvavio.base.wallpapers.di;

import android.content.Context;

import com.renvavio.base.wallpaper.unsplash.UnsplashWallpapers;
import com.renvavio.base.wallpapers.featured.WallpapersInteractor;
import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWallpapersInteractorFactory implements Factory<WallpapersInteractor> {
  private final AppModule module;

  private final Provider<UnsplashWallpapers> unsplashWallpapersProvider;

  /**
   * Supplies the Context passed as the second argument. Which Context the graph binds is decided
   * outside this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AndroidDownloadManager> downloadManagerProvider;

  public AppModule_ProvidesWallpapersInteractorFactory(AppModule module,
      Provider<UnsplashWallpapers> unsplashWallpapersProvider, Provider<Context> contextProvider,
      Provider<AndroidDownloadManager> downloadManagerProvider) {
    this.module = module;
    this.unsplashWallpapersProvider = unsplashWallpapersProvider;
    this.contextProvider = contextProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public WallpapersInteractor get() {
    return provideInstance(module, unsplashWallpapersProvider, contextProvider, downloadManagerProvider);
  }

  public static WallpapersInteractor provideInstance(AppModule module,
      Provider<UnsplashWallpapers> unsplashWallpapersProvider, Provider<Context> contextProvider,
      Provider<AndroidDownloadManager> downloadManagerProvider) {
    // Arguments resolve in parameter order: UnsplashWallpapers, then Context, then
    // AndroidDownloadManager. A provider that throws stops the rest, and the module method is
    // never reached.
    return proxyProvidesWallpapersInteractor(module, unsplashWallpapersProvider.get(), contextProvider.get(), downloadManagerProvider.get());
  }

  public static AppModule_ProvidesWallpapersInteractorFactory create(AppModule module,
      Provider<UnsplashWallpapers> unsplashWallpapersProvider, Provider<Context> contextProvider,
      Provider<AndroidDownloadManager> downloadManagerProvider) {
    return new AppModule_ProvidesWallpapersInteractorFactory(module, unsplashWallpapersProvider, contextProvider, downloadManagerProvider);
  }

  public static WallpapersInteractor proxyProvidesWallpapersInteractor(AppModule instance,
      UnsplashWallpapers unsplashWallpapers, Context context,
      AndroidDownloadManager downloadManager) {
    // Rejects a null interactor with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesWallpapersInteractor(unsplashWallpapers, context, downloadManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
