/*
 * Tests the donation flow from the details screen and from the discover sheet. Each tap on donate
 * must start the one-step payment as a VIEW intent for result, and the result Robolectric returns
 * must surface as a snackbar. The remaining tests check two requesters directly. One is the
 * one-step requester's filtering by request code. The other is the billing requester's mapping of
 * purchase responses, with a fake Billing that records consumed tokens.
 */
package com.renvavio.base.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mivenex.billing.Billing;
import com.mivenex.billing.GoogleBilling;
import com.renvavio.base.wallpapers.details.BillingDonationRequester;
import com.renvavio.base.wallpapers.details.DonationRequester;
import com.renvavio.base.wallpapers.details.OneStepDonationRequester;
import com.renvavio.wallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** Donations through the one-step payment, and the Google billing branch's rules. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every test starts from a freshly launched home screen backed by the stub.
        Host.unsplash();
        activity = (FragmentActivity) Host.launch().get();
    }

    /**
     * Joins the visible texts under the root into one string, so a wait can find a snackbar
     * message anywhere in the window.
     */
    private static String snackbarText(View root) {
        List<String> texts = new ArrayList<>();
        Host.visibleTexts(root, texts);
        return texts.toString();
    }

    /** Taps donate and answers the payment screen's result as Android would. */
    private void donate(int resultCode, Intent data, String expected) {
        // The payment must be started for result with request code 1249 as a VIEW intent on the
        // in-app transaction path. Its query carries the amount, the currency, the app domain, and
        // the shown photo's id as the product.
        activity.findViewById(R.id.donate).performClick();
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1249, payment.requestCode);
        assertEquals(Intent.ACTION_VIEW, payment.intent.getAction());
        assertEquals("/transaction/inapp", payment.intent.getData().getPath());
        assertEquals("value=0.5&currency=usd&domain=com.mivenex.wallpaper&product=" + shownId(),
                payment.intent.getData().getQuery());
        // Hands the result code and data back to the activity as the payment screen's return
        // would, then waits for the matching message.
        shadowOf(activity).receiveResult(payment.intent, resultCode, data);
        Host.waitUntil(expected, () -> snackbarText(activity.getWindow().getDecorView()).contains(expected));
    }

    private String shownId() {
        Object tab = HomeTest.shownTab(activity);
        // On the discover tab the product is the photo being shown; otherwise these tests have
        // opened the first featured photo, which is ph01.
        return tab instanceof com.renvavio.base.wallpapers.discover.DiscoverFragment
                ? DiscoverTest.shownPhotoId(activity) : "ph01";
    }

    @Test
    public void donateFromDetails() {
        HomeTest.openFirstDetails(activity);
        // A cancelled payment comes back with no data and must show the no-donation message.
        donate(Activity.RESULT_CANCELED, null, "No donation received ='(");
        // Material's SnackbarManager holds a snackbar that waits for the shown one only weakly, so a
        // garbage collection in that wait would drop it: the second donation starts once the first
        // message has gone, as a user's would.
        Host.waitUntil("the message to go", () -> !snackbarText(activity.getWindow().getDecorView()).contains("No donation"));
        // A successful payment carries a transaction hash in its extras and must show the
        // thank-you message.
        donate(Activity.RESULT_OK, new Intent().putExtra("transaction_hash", "0xabc"), "Thank you for your donation! =D");
    }

    @Test
    public void donateFromDiscoverSheet() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.discover);
        // Unlike waitForPhoto, this waits only for a photo id, not for the image to be drawn.
        Host.waitUntil("a discover photo", () -> HomeTest.shownTab(activity) instanceof com.renvavio.base.wallpapers.discover.DiscoverFragment
                && DiscoverTest.shownPhotoId(activity) != null);
        donate(Activity.RESULT_CANCELED, null, "No donation received ='(");
    }

    @Test
    public void oneStepRequesterIgnoresOtherRequestCodes() {
        PublishSubject<DonationRequester.DonationResponse> responses = PublishSubject.create();
        // The requester receives the activity as its ActivityResultSharer and a subject of its own
        // for the responses.
        OneStepDonationRequester requester = new OneStepDonationRequester((ActivityResultSharer) activity, responses, "app");
        TestObserver<DonationRequester.DonationResponse> observer = requester.getDonationResponse().test();
        // The result under request code 834 is ignored, so only the one under 1249 is answered,
        // with its hash 0x2.
        requester.onActivityResult(834, Activity.RESULT_OK, new Intent().putExtra("transaction_hash", "0x1"));
        requester.onActivityResult(1249, Activity.RESULT_OK, new Intent().putExtra("transaction_hash", "0x2"));
        observer.assertValue(new DonationRequester.DonationResponse(DonationRequester.Status.OK, "0x2"));
    }

    @Test
    public void billingRequesterConsumesPaidPurchasesAndCancelsTheRest() {
        List<String> consumed = new ArrayList<>();
        // A fake whose purchase stream replays one paid purchase, one user cancellation, and one
        // error, and which records every token it is asked to consume.
        Billing billing = new Billing() {
            public void start() {
            }

            public Observable<Billing.SkuDetailsResponse> getSkuDetails(List<String> skus, GoogleBilling.SkuType type) {
                return Observable.empty();
            }

            public Billing.BillingStatus launchBillingFlow(Activity activity, Billing.SkuDetailResponse skuDetails) {
                return null;
            }

            public Observable<Billing.BillingResponse> getPurchaseResponse() {
                return Observable.fromIterable(Arrays.asList(
                        new Billing.BillingResponse(new Billing.BillingStatus(Billing.Status.OK, null),
                                Arrays.asList(new Billing.Product("donation", "token-1"))),
                        new Billing.BillingResponse(new Billing.BillingStatus(Billing.Status.USER_CANCELED, null), null),
                        new Billing.BillingResponse(new Billing.BillingStatus(Billing.Status.ERROR, null), null)));
            }

            public Observable<Billing.BillingStatus> consumePurchase(String purchaseToken, String payload) {
                consumed.add(purchaseToken);
                return Observable.just(new Billing.BillingStatus(Billing.Status.OK, null));
            }
        };
        // Only the OK purchase is consumed and reported as OK with an empty hash, while the
        // cancellation and the error both come out as CANCELED.
        TestObserver<DonationRequester.DonationResponse> observer =
                new BillingDonationRequester(activity, billing, "donation").getDonationResponse().test();
        observer.assertValues(
                new DonationRequester.DonationResponse(DonationRequester.Status.OK, ""),
                new DonationRequester.DonationResponse(DonationRequester.Status.CANCELED, ""),
                new DonationRequester.DonationResponse(DonationRequester.Status.CANCELED, ""));
        assertEquals(Arrays.asList("token-1"), consumed);
    }
}
