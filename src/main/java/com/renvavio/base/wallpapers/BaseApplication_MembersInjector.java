/*
 * Sets the DownloadWaiter and Billing fields of an already-created BaseApplication from two
 * Providers held since construction. injectMembers asks each Provider for a value on every call,
 * so whether instances are shared depends on how those Providers are scoped. The static inject
 * methods let a caller that already holds a value assign one field directly, without going through
 * a Provider.
 */
package com.renvavio.base.wallpapers;

import com.mivenex.billing.Billing;
import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<DownloadWaiter> downloadWaiterProvider;

  private final Provider<Billing> billingProvider;

  public BaseApplication_MembersInjector(Provider<DownloadWaiter> downloadWaiterProvider,
      Provider<Billing> billingProvider) {
    this.downloadWaiterProvider = downloadWaiterProvider;
    this.billingProvider = billingProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<DownloadWaiter> downloadWaiterProvider, Provider<Billing> billingProvider) {
    return new BaseApplication_MembersInjector(downloadWaiterProvider, billingProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // The DownloadWaiter is fetched and assigned before Billing is requested, so a failing Billing
    // Provider leaves the waiter already set.
    injectDownloadWaiter(instance, downloadWaiterProvider.get());
    injectBilling(instance, billingProvider.get());
  }

  public static void injectDownloadWaiter(BaseApplication instance, DownloadWaiter downloadWaiter) {
    instance.downloadWaiter = downloadWaiter;
  }

  public static void injectBilling(BaseApplication instance, Billing billing) {
    instance.billing = billing;
  }
}
