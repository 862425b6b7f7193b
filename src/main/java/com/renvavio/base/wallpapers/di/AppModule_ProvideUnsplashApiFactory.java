/*
 * Creates the UnsplashApi from an OkHttpClient and a base host string, both taken from providers
 * when get runs and passed to AppModule.provideUnsplashApi. The factory caches nothing, so every
 * get call repeats both lookups and the module call.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpaper.unsplash.UnsplashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideUnsplashApiFactory implements Factory<UnsplashApi> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Supplies the baseHost argument. Its content is not checked here; only the module's result is
   * null-checked.
   */
  private final Provider<String> baseHostProvider;

  public AppModule_ProvideUnsplashApiFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseHostProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseHostProvider = baseHostProvider;
  }

  @Override
  public UnsplashApi get() {
    return provideInstance(module, clientProvider, baseHostProvider);
  }

  public static UnsplashApi provideInstance(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseHostProvider) {
    // Java evaluates the arguments left to right, so the client is resolved before the host, and
    // both before the module runs. If either provider throws, the module is never called.
    return proxyProvideUnsplashApi(module, clientProvider.get(), baseHostProvider.get());
  }

  public static AppModule_ProvideUnsplashApiFactory create(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<String> baseHostProvider) {
    return new AppModule_ProvideUnsplashApiFactory(module, clientProvider, baseHostProvider);
  }

  public static UnsplashApi proxyProvideUnsplashApi(
      AppModule instance, OkHttpClient client, String baseHost) {
    // A null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideUnsplashApi(client, baseHost),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
