/*
 * Wraps a bound service IBinder in a new AppCoinsBillingService, returned as a BillingService.
 */
package com.mivenex.billing.util;

import android.os.IBinder;

public class BillingServiceFactory {

    public static BillingService create(IBinder binder) {
        return new AppCoinsBillingService(binder);
    }
}
