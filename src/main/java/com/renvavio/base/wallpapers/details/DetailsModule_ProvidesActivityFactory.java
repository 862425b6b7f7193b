/*
 * Supplies the Activity from a DetailsModule by calling its providesActivity method each time get
 * is invoked. get, provideInstance and proxyProvidesActivity all lead to that single call, and a
 * null result is rejected with the Preconditions message rather than returned.
 */
package com.renvavio.base.wallpapers.details;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsModule_ProvidesActivityFactory implements Factory<Activity> {
  private final DetailsModule module;

  public DetailsModule_ProvidesActivityFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(DetailsModule module) {
    return proxyProvidesActivity(module);
  }

  public static DetailsModule_ProvidesActivityFactory create(DetailsModule module) {
    return new DetailsModule_ProvidesActivityFactory(module);
  }

  public static Activity proxyProvidesActivity(DetailsModule instance) {
    return Preconditions.checkNotNull(instance.providesActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
