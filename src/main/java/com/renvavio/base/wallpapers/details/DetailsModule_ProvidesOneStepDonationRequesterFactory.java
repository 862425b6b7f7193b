/*
 * Builds a DonationRequester by resolving a Context, an ActivityResultSharer and a Billing from
 * their Providers and handing them to the module's providesOneStepDonationRequester. Control runs
 * from get to provideInstance to the proxy method; only provideInstance touches the Providers, so
 * every get fetches all three dependencies again. The proxy method can also be called with
 * ready-made values, bypassing the Providers entirely.
 */
package com.renvavio.base.wallpapers.details;

import android.content.Context;

import com.mivenex.billing.Billing;
import com.renvavio.base.wallpapers.ActivityResultSharer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsModule_ProvidesOneStepDonationRequesterFactory implements Factory<DonationRequester> {
  private final DetailsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityResultSharer> activityResultSharerProvider;

  private final Provider<Billing> billingProvider;

  public DetailsModule_ProvidesOneStepDonationRequesterFactory(DetailsModule module,
      Provider<Context> contextProvider, Provider<ActivityResultSharer> activityResultSharerProvider,
      Provider<Billing> billingProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.activityResultSharerProvider = activityResultSharerProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public DonationRequester get() {
    return provideInstance(module, contextProvider, activityResultSharerProvider, billingProvider);
  }

  public static DonationRequester provideInstance(DetailsModule module,
      Provider<Context> contextProvider, Provider<ActivityResultSharer> activityResultSharerProvider,
      Provider<Billing> billingProvider) {
    // Providers are asked in argument order, Context, then sharer, then Billing; if one throws,
    // the later ones are not requested and the module is never called.
    return proxyProvidesOneStepDonationRequester(module, contextProvider.get(), activityResultSharerProvider.get(), billingProvider.get());
  }

  public static DetailsModule_ProvidesOneStepDonationRequesterFactory create(
      DetailsModule module, Provider<Context> contextProvider,
      Provider<ActivityResultSharer> activityResultSharerProvider,
      Provider<Billing> billingProvider) {
    return new DetailsModule_ProvidesOneStepDonationRequesterFactory(module, contextProvider, activityResultSharerProvider, billingProvider);
  }

  public static DonationRequester proxyProvidesOneStepDonationRequester(DetailsModule instance,
      Context context, ActivityResultSharer activitySharer, Billing billing) {
    // A null DonationRequester from the module fails here instead of being returned to the caller.
    return Preconditions.checkNotNull(instance.providesOneStepDonationRequester(context, activitySharer, billing), "Cannot return null from a non-@Nullable @Provides method");
  }
}
