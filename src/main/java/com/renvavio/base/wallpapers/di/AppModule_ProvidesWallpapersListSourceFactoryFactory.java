/*
 * Supplies WallpapersListSourceFactory by resolving a WallpapersInteractor and passing it to
 * AppModule.providesWallpapersListSourceFactory. The class name repeats the word Factory because
 * it is a Dagger Factory for a type that is itself named WallpapersListSourceFactory. Each get
 * resolves the interactor provider again and calls the module method again. The proxy method turns
 * a null result into a NullPointerException.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpapers.featured.WallpapersInteractor;
import com.renvavio.base.wallpapers.featured.WallpapersListSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesWallpapersListSourceFactoryFactory implements Factory<WallpapersListSourceFactory> {
  private final AppModule module;

  private final Provider<WallpapersInteractor> wallpaperInteractorProvider;

  public AppModule_ProvidesWallpapersListSourceFactoryFactory(AppModule module,
      Provider<WallpapersInteractor> wallpaperInteractorProvider) {
    this.module = module;
    this.wallpaperInteractorProvider = wallpaperInteractorProvider;
  }

  @Override
  public WallpapersListSourceFactory get() {
    return provideInstance(module, wallpaperInteractorProvider);
  }

  public static WallpapersListSourceFactory provideInstance(AppModule module,
      Provider<WallpapersInteractor> wallpaperInteractorProvider) {
    // The interactor is obtained at call time, so a failure in its provider surfaces from get
    // rather than from create or the constructor.
    return proxyProvidesWallpapersListSourceFactory(module, wallpaperInteractorProvider.get());
  }

  public static AppModule_ProvidesWallpapersListSourceFactoryFactory create(AppModule module,
      Provider<WallpapersInteractor> wallpaperInteractorProvider) {
    return new AppModule_ProvidesWallpapersListSourceFactoryFactory(module, wallpaperInteractorProvider);
  }

  public static WallpapersListSourceFactory proxyProvidesWallpapersListSourceFactory(
      AppModule instance, WallpapersInteractor wallpaperInteractor) {
    return Preconditions.checkNotNull(instance.providesWallpapersListSourceFactory(wallpaperInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
