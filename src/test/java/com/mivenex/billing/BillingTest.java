/*
 * Checks the billing library's setup against a Robolectric application. For the wallet provider,
 * the test covers setup with and without a stub wallet service installed. For the Google provider,
 * it checks that the client, which never becomes ready here, refuses queries. It also checks how
 * SkusMapper turns billing results into statuses. Setup output is read from System.out, so the
 * helper captures it while the main looper runs the posted callbacks.
 */
package com.mivenex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import stubs.wallet.WalletBillingService;

/** The billing library, with and without the AppCoins wallet, and GoogleBilling's rules. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Captures System.out while start runs and idles the main looper, so setup callbacks posted
     * there print before the capture ends. The finally block restores the real stream even if
     * start throws.
     */
    private String startPrinting(Billing billing) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            billing.start();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void appcoinsSetupWithoutAndWithWallet() throws Exception {
        // No wallet service is installed yet, so setup prints that the service is unavailable and
        // the item query throws IllegalStateException.
        Billing withoutWallet = BillingFactory.Companion.create(BillingProviderName.APPCOINS, application, "key");
        assertTrue(startPrinting(withoutWallet).contains("Billing service unavailable on device. (response: 3)"));
        assertThrows(IllegalStateException.class, ((AppcoinsBilling) withoutWallet)::getItemsDetails);

        // Installing the stub wallet service and seeding one purchase lets a freshly created
        // client finish setup and return that one product's details.
        WalletBillingService wallet = WalletBillingService.install(application);
        wallet.purchases.put("donation", "{\"productId\":\"donation\",\"purchaseToken\":\"token\"}");
        Billing withWallet = BillingFactory.Companion.create(BillingProviderName.APPCOINS, application, "key");
        assertTrue(startPrinting(withWallet).contains("Setup successful. (response: 0)"));
        assertEquals(Collections.singletonList(new Item("donation", "0.50 USD", "USD", "Donation", "Support the app")),
                ((AppcoinsBilling) withWallet).getItemsDetails());
    }

    @Test
    public void googleBillingStaysNotReadyOverTheUnpaidClient() throws Exception {
        // The client never reaches the ready state in this test, so the query ends with the
        // not-ready error rather than a value.
        Billing billing = BillingFactory.Companion.create(BillingProviderName.GOOGLE, application, "key");
        billing.start();
        billing.getSkuDetails(Collections.singletonList("donation"), GoogleBilling.SkuType.INAPP).test()
                .assertError(e -> e instanceof IllegalStateException && "BillingClient not ready".equals(e.getMessage()));
    }

    @Test
    public void skusMapperMapsCodesAndNullPurchases() {
        SkusMapper mapper = new SkusMapper();
        // A known response code maps to its status and keeps the debug message, and an unknown
        // code such as 99 maps to ERROR.
        assertEquals(new Billing.BillingStatus(Billing.Status.USER_CANCELED, "no"),
                mapper.map(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "no")));
        assertEquals(new Billing.BillingStatus(Billing.Status.ERROR, "odd"), mapper.map(new BillingResult(99, "odd")));
        // A null purchase list maps to null rather than to an empty result.
        assertNull(mapper.maps(null));
    }
}
