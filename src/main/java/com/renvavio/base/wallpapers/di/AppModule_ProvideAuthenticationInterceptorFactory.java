/*
 * Supplies the AuthenticationInterceptor by calling AppModule.provideAuthenticationInterceptor,
 * which takes no other inputs. A get call passes through provideInstance and then the proxy
 * method. Each call reaches the module again, so this class never keeps an interceptor of its own.
 */
package com.renvavio.base.wallpapers.di;

import com.renvavio.base.wallpapers.authentication.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final AppModule module;

  public AppModule_ProvideAuthenticationInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationInterceptor get() {
    return provideInstance(module);
  }

  /**
   * Static entry point that yields the interceptor from a module without building a factory object
   * first.
   */
  public static AuthenticationInterceptor provideInstance(AppModule module) {
    return proxyProvideAuthenticationInterceptor(module);
  }

  public static AppModule_ProvideAuthenticationInterceptorFactory create(AppModule module) {
    return new AppModule_ProvideAuthenticationInterceptorFactory(module);
  }

  public static AuthenticationInterceptor proxyProvideAuthenticationInterceptor(AppModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with the message below,
    // so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideAuthenticationInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
