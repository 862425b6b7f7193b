/*
 * Fills the interactor and analytics fields of an already-created CollectionsFragment from
 * Providers stored at construction. The constructor and create only keep the Providers; values are
 * obtained once per injectMembers call, so any failure in building a dependency surfaces at
 * injection time, not when the injector is made.
 */
package com.renvavio.base.wallpapers.collections;

import com.renvavio.base.wallpapers.featured.WallpapersInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionsFragment_MembersInjector implements MembersInjector<CollectionsFragment> {
  private final Provider<WallpapersInteractor> wallpapersInteractorProvider;

  private final Provider<CollectionsAnalytics> analyticsProvider;

  public CollectionsFragment_MembersInjector(
      Provider<WallpapersInteractor> wallpapersInteractorProvider,
      Provider<CollectionsAnalytics> analyticsProvider) {
    this.wallpapersInteractorProvider = wallpapersInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CollectionsFragment> create(
      Provider<WallpapersInteractor> wallpapersInteractorProvider,
      Provider<CollectionsAnalytics> analyticsProvider) {
    return new CollectionsFragment_MembersInjector(wallpapersInteractorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CollectionsFragment instance) {
    // Injection follows field order: the interactor is fetched and assigned first, so an exception
    // from the analytics Provider leaves the interactor set but analytics untouched.
    injectWallpapersInteractor(instance, wallpapersInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWallpapersInteractor(CollectionsFragment instance,
      WallpapersInteractor wallpapersInteractor) {
    instance.wallpapersInteractor = wallpapersInteractor;
  }

  public static void injectAnalytics(CollectionsFragment instance, CollectionsAnalytics analytics) {
    instance.analytics = analytics;
  }
}
