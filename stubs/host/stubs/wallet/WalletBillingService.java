/*
 * Stand-in for the AppCoins wallet's in-app billing service (the wallet app is not on this
 * machine). It speaks the protocol AppCoinsBillingService sends over its binder: billing is
 * supported, nothing has been bought (unpaid) unless a test hands a purchase to `purchases`, and SKU
 * details come from its own small catalogue. install() registers it for the wallet's bind intent,
 * as installing the wallet would, and returns it.
 */
package stubs.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.mivenex.billing.BuildConfig;
import com.mivenex.billing.util.AppCoinsBillingService;
import com.mivenex.billing.util.IabHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WalletBillingService extends Binder {
    private static final Map<String, String> CATALOGUE = Map.of(
            "donation", "{\"productId\":\"donation\",\"type\":\"inapp\",\"price\":\"0.50 USD\","
                    + "\"price_currency_code\":\"USD\",\"title\":\"Donation\",\"description\":\"Support the app\"}");

    /** The purchase data the wallet holds, by SKU; none unless a test puts one in. */
    public final Map<String, String> purchases = new LinkedHashMap<>();

    public static WalletBillingService install(Application application) {
        Intent intent = new Intent(BuildConfig.IAB_BIND_ACTION).setPackage(BuildConfig.IAB_BIND_PACKAGE);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = BuildConfig.IAB_BIND_PACKAGE;
        info.serviceInfo.name = WalletBillingService.class.getName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, info);
        WalletBillingService service = new WalletBillingService();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service);
        return service;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(AppCoinsBillingService.DESCRIPTOR);
        int apiVersion = data.readInt();
        data.readString();
        String type = data.readString();
        boolean supported = apiVersion >= 3 && IabHelper.ITEM_TYPE_INAPP.equals(type);
        Bundle answer = new Bundle();
        answer.putInt(IabHelper.RESPONSE_CODE, supported ? IabHelper.BILLING_RESPONSE_RESULT_OK : IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        switch (code) {
            case AppCoinsBillingService.TRANSACTION_IS_BILLING_SUPPORTED:
                reply.writeNoException();
                reply.writeInt(answer.getInt(IabHelper.RESPONSE_CODE));
                return true;
            case AppCoinsBillingService.TRANSACTION_GET_SKU_DETAILS:
                Bundle query = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
                ArrayList<String> details = new ArrayList<>();
                ArrayList<String> skus = query.getStringArrayList(IabHelper.GET_SKU_DETAILS_ITEM_LIST);
                for (String sku : skus == null ? new ArrayList<String>() : skus) {
                    if (CATALOGUE.containsKey(sku)) details.add(CATALOGUE.get(sku));
                }
                answer.putStringArrayList(IabHelper.RESPONSE_GET_SKU_DETAILS_LIST, details);
                break;
            case AppCoinsBillingService.TRANSACTION_GET_PURCHASES:
                answer.putStringArrayList(IabHelper.RESPONSE_INAPP_ITEM_LIST, new ArrayList<>(purchases.keySet()));
                answer.putStringArrayList(IabHelper.RESPONSE_INAPP_PURCHASE_DATA_LIST, new ArrayList<>(purchases.values()));
                break;
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
