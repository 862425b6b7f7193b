/*
 * Supplies an ActivityResultSharer from a DetailsModule through providesActivitySharer, called
 * anew on every get. The module is the only state held; the static provideInstance and proxy
 * methods let callers skip creating the factory object.
 */
package com.renvavio.base.wallpapers.details;

import com.renvavio.base.wallpapers.ActivityResultSharer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsModule_ProvidesActivitySharerFactory implements Factory<ActivityResultSharer> {
  private final DetailsModule module;

  public DetailsModule_ProvidesActivitySharerFactory(DetailsModule module) {
    this.module = module;
  }

  @Override
  public ActivityResultSharer get() {
    return provideInstance(module);
  }

  public static ActivityResultSharer provideInstance(DetailsModule module) {
    return proxyProvidesActivitySharer(module);
  }

  public static DetailsModule_ProvidesActivitySharerFactory create(DetailsModule module) {
    return new DetailsModule_ProvidesActivitySharerFactory(module);
  }

  public static ActivityResultSharer proxyProvidesActivitySharer(DetailsModule instance) {
    // checkNotNull turns a null from the module into a failure carrying the given message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.providesActivitySharer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
