/*
 * Provides the CollectionsRepository by taking an UnsplashApi from its provider and passing it to
 * AppModule.providesCollectionsRepository. The API is requested on each get call, not at
 * construction, and each call runs the module method again.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpaper.unsplash.CollectionsRepository;
import com.renvavio.base.wallpaper.unsplash.UnsplashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCollectionsRepositoryFactory implements Factory<CollectionsRepository> {
  private final AppModule module;

  /**
   * Held unresolved, and read once per repository built here.
   */
  private final Provider<UnsplashApi> apiProvider;

  public AppModule_ProvidesCollectionsRepositoryFactory(AppModule module,
      Provider<UnsplashApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CollectionsRepository get() {
    return provideInstance(module, apiProvider);
  }

  public static CollectionsRepository provideInstance(AppModule module,
      Provider<UnsplashApi> apiProvider) {
    // If getting the API throws, the module method is not reached.
    return proxyProvidesCollectionsRepository(module, apiProvider.get());
  }

  public static AppModule_ProvidesCollectionsRepositoryFactory create(AppModule module,
      Provider<UnsplashApi> apiProvider) {
    return new AppModule_ProvidesCollectionsRepositoryFactory(module, apiProvider);
  }

  public static CollectionsRepository proxyProvidesCollectionsRepository(AppModule instance,
      UnsplashApi api) {
    // A null repository from the module fails with NullPointerException and the message below.
    return Preconditions.checkNotNull(instance.providesCollectionsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
