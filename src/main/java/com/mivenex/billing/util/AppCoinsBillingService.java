/*
 * Implements BillingService by writing each call into a Parcel and sending it to the wallet's
 * binder as a transaction. request() writes the header every call shares: interface token, API
 * version, package name and item type. Each method then appends its own arguments. The reply is
 * read as an exception status followed by the result, and both parcels are recycled in finally
 * whether the call succeeds or throws.
 */
package com.mivenex.billing.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * BillingService over the binder of the AppCoins wallet's billing service.
 */
public class AppCoinsBillingService implements BillingService {
    /**
     * Written as the interface token at the head of every request parcel.
     */
    public static final String DESCRIPTOR = "com.appcoins.billing.AppcoinsBilling";
    /**
     * These codes follow the remote interface's method order from FIRST_CALL_TRANSACTION, so
     * reordering them would send a call to the wrong method.
     */
    public static final int TRANSACTION_IS_BILLING_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_GET_SKU_DETAILS = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 2;

    private final IBinder binder;

    public AppCoinsBillingService(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
        // The reply here is a plain int, not a Bundle, so this call transacts directly instead of
        // going through call().
        Parcel data = request(apiVersion, packageName, type);
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(TRANSACTION_IS_BILLING_SUPPORTED, data, reply, 0);
            // If the service wrote an exception into the reply, readException rethrows it here,
            // before any result is read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException {
        Parcel data = request(apiVersion, packageName, type);
        // A 1 marks a present Bundle, matching how call() reads a Bundle back, so skusBundle must
        // not be null.
        data.writeInt(1);
        skusBundle.writeToParcel(data, 0);
        return call(TRANSACTION_GET_SKU_DETAILS, data);
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException {
        Parcel data = request(apiVersion, packageName, type);
        // A null token asks for the first page of purchases.
        data.writeString(continuationToken);
        return call(TRANSACTION_GET_PURCHASES, data);
    }

    private Parcel request(int apiVersion, String packageName, String type) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        return data;
    }

    private Bundle call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            // A leading 0 in the reply means the service returned no Bundle, and the method then
            // gives null.
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            // call() recycles the request parcel as well, so callers must not touch data after
            // passing it in.
            data.recycle();
        }
    }
}
