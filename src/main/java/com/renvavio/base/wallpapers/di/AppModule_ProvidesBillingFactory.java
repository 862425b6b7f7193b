/*
 * Creates the Billing object from a key string and an Android Context, both taken from providers
 * and passed to AppModule.providesBilling. The key is requested before the context, following the
 * argument order. Each get call requests both again and calls the module anew.
 */
package com.renvavio.base.wallpapers.di;

import android.content.Context;

import com.mivenex.billing.Billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBillingFactory implements Factory<Billing> {
  private final AppModule module;

  /**
   * Provides the key string that becomes the first argument of providesBilling. Its content is not
   * checked here.
   */
  private final Provider<String> catappultKeyProvider;

  /**
   * The Context is read after the key.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesBillingFactory(AppModule module,
      Provider<String> catappultKeyProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.catappultKeyProvider = catappultKeyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Billing get() {
    return provideInstance(module, catappultKeyProvider, contextProvider);
  }

  public static Billing provideInstance(AppModule module,
      Provider<String> catappultKeyProvider, Provider<Context> contextProvider) {
    return proxyProvidesBilling(module, catappultKeyProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvidesBillingFactory create(AppModule module,
      Provider<String> catappultKeyProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvidesBillingFactory(module, catappultKeyProvider, contextProvider);
  }

  public static Billing proxyProvidesBilling(AppModule instance, String catappultKey,
      Context context) {
    // If the module returns null, a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(instance.providesBilling(catappultKey, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
