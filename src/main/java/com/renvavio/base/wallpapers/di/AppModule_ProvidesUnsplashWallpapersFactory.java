/*
 * Supplies UnsplashWallpapers by resolving an UnsplashApi and a CollectionsRepository and passing
 * them, in that order, to AppModule.providesUnsplashWallpapers. The static create and
 * provideInstance methods let code build the factory, or produce one value without a factory
 * instance. The proxy method serves callers that already hold both dependencies. Nothing is stored
 * beyond the module and the two providers, so each get repeats both provider calls and the module
 * call.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpaper.unsplash.CollectionsRepository;
import com.renvavio.base.wallpaper.unsplash.UnsplashApi;
import com.renvavio.base.wallpaper.unsplash.UnsplashWallpapers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesUnsplashWallpapersFactory implements Factory<UnsplashWallpapers> {
  private final AppModule module;

  private final Provider<UnsplashApi> apiProvider;

  private final Provider<CollectionsRepository> collectionsRepositoryProvider;

  public AppModule_ProvidesUnsplashWallpapersFactory(AppModule module,
      Provider<UnsplashApi> apiProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.collectionsRepositoryProvider = collectionsRepositoryProvider;
  }

  @Override
  public UnsplashWallpapers get() {
    return provideInstance(module, apiProvider, collectionsRepositoryProvider);
  }

  public static UnsplashWallpapers provideInstance(AppModule module,
      Provider<UnsplashApi> apiProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    return proxyProvidesUnsplashWallpapers(module, apiProvider.get(), collectionsRepositoryProvider.get());
  }

  public static AppModule_ProvidesUnsplashWallpapersFactory create(AppModule module,
      Provider<UnsplashApi> apiProvider,
      Provider<CollectionsRepository> collectionsRepositoryProvider) {
    return new AppModule_ProvidesUnsplashWallpapersFactory(module, apiProvider, collectionsRepositoryProvider);
  }

  public static UnsplashWallpapers proxyProvidesUnsplashWallpapers(AppModule instance,
      UnsplashApi api, CollectionsRepository collectionsRepository) {
    // A null from the module method ends here in a NullPointerException carrying this message
    // instead of reaching whatever needs UnsplashWallpapers.
    return Preconditions.checkNotNull(instance.providesUnsplashWallpapers(api, collectionsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
