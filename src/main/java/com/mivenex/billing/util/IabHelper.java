/*
 * Binds the wallet's billing service, checks that it supports in-app items, and then reads this
 * app's purchases page by page, followed by their SKU details. startSetup and the service
 * connection set mService and mSetupDone. queryInventory refuses to run until a successful setup
 * has set mSetupDone. Remote and JSON failures come back as IabException carrying one of the
 * negative local codes.
 */
package com.mivenex.billing.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.mivenex.billing.BuildConfig;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the AppCoins wallet's in-app billing service: binds it, checks billing support and
 * reads the inventory of this app's purchases.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    /**
     * Negative codes come from this helper itself, never from the service.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    public static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    /**
     * Sent with every call to the service.
     */
    private static final int API_VERSION = 3;

    private final Context mContext;
    private BillingService mService;
    private boolean mSetupDone = false;

    /**
     * Only the application context is kept, and it is what binds the service and queries packages.
     */
    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    /**
     * Binds the wallet's billing service and reports whether in-app billing can be used. Without
     * the wallet, billing is reported unavailable at once.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent serviceIntent = new Intent(BuildConfig.IAB_BIND_ACTION);
        // Naming the package means only that package's service can match the action.
        serviceIntent.setPackage(BuildConfig.IAB_BIND_PACKAGE);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The service is stored even if the support check that follows fails, but only
                // mSetupDone decides whether inventory can be queried.
                mService = BillingServiceFactory.create(binder);
                try {
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing support."));
                        return;
                    }
                    // The flag is set before the listener hears success, so the listener may call
                    // queryInventory at once.
                    mSetupDone = true;
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, queryInventory throws IllegalStateException until a new
                // connection succeeds.
                mService = null;
                mSetupDone = false;
            }
        };

        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        // If no service resolves or the bind is refused, the listener hears code 3 at once, on the
        // caller's thread. Otherwise it hears later, from onServiceConnected.
        if (services == null || services.isEmpty()
                || !mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * The purchases the wallet holds for this app, with the details of their SKUs.
     */
    public Inventory queryInventory() throws IabException {
        // Calling before setup succeeds is a programming error, so this throws
        // IllegalStateException rather than IabException.
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: queryInventory");
        }
        try {
            Inventory inventory = new Inventory();
            String continuationToken = null;
            // The first call passes a null token. Suppose a page returns token t1: the next call
            // passes t1, and a page with no token or an empty one ends the loop.
            do {
                Bundle purchases = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
                checkResponse(purchases, "Error refreshing inventory (querying owned items).");
                ArrayList<String> skus = purchases.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
                ArrayList<String> data = purchases.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                if (skus == null || data == null) {
                    throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                // data must hold at least as many entries as skus, or get(i) throws. A SKU
                // repeated on a later page overwrites its earlier purchase data.
                for (int i = 0; i < skus.size(); i++) {
                    inventory.mPurchaseMap.put(skus.get(i), data.get(i));
                }
                continuationToken = purchases.getString(INAPP_CONTINUATION_TOKEN);
            } while (continuationToken != null && !continuationToken.isEmpty());

            // With no purchases, the SKU details query is skipped and the inventory's SKU map
            // stays empty.
            if (!inventory.mPurchaseMap.isEmpty()) {
                Bundle query = new Bundle();
                // The SKUs from every page go into one details request.
                query.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, new ArrayList<>(inventory.mPurchaseMap.keySet()));
                Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
                checkResponse(details, "Error refreshing inventory (querying prices of items).");
                ArrayList<String> list = details.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
                // If the details list is missing, no SKU gets details, and getSkuDetails returns
                // null for each.
                if (list != null) {
                    for (String json : list) {
                        // A details entry with no productId throws JSONException, which is
                        // reported as IABHELPER_BAD_RESPONSE.
                        SkuDetails skuDetails = new SkuDetails(json);
                        inventory.mSkuMap.put(skuDetails.getSku(), skuDetails);
                    }
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    private static void checkResponse(Bundle bundle, String message) throws IabException {
        if (bundle == null) {
            throw new IabException(IABHELPER_BAD_RESPONSE, message);
        }
        // A Bundle with no response code counts as OK, while a null Bundle counts as a bad
        // response.
        int response = bundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            throw new IabException(response, message);
        }
    }
}
