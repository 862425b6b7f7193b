/*
 * The three remote calls IabHelper makes, each taking API version, package name and item type. A
 * non-null continuation token fetches a later page of purchases.
 */
package com.mivenex.billing.util;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The calls IabHelper makes on the wallet's billing service.
 */
public interface BillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;
}
