/*
 * Builds the OkHttpClient by taking an AuthenticationInterceptor from its provider and passing it
 * to AppModule.provideOkHttpClient. The constructor only stores the provider, so the interceptor
 * is requested when get runs, not when the factory is built. Each get call requests the
 * interceptor again and calls the module again.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpapers.authentication.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  /**
   * Read only inside provideInstance, once for each client built here.
   */
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, authenticationInterceptorProvider);
  }

  public static OkHttpClient provideInstance(
      AppModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return proxyProvideOkHttpClient(module, authenticationInterceptorProvider.get());
  }

  /**
   * Static builder that matches the constructor's arguments.
   */
  public static AppModule_ProvideOkHttpClientFactory create(
      AppModule module,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, authenticationInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      AppModule instance, AuthenticationInterceptor authenticationInterceptor) {
    // A null client from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(authenticationInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
