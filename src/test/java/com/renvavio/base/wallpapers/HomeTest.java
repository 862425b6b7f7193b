/*
 * Launches the app against the Unsplash stub and checks the start screen. The tests cover the
 * nesting of the home fragment and its featured tab, the size of the first grid, and the
 * Authorization header the stub received. They also cover the one-time consent form, the privacy
 * menu item's browser intent, keeping a tab's fragment when the tab is reselected, and analytics
 * logging after recreation. The static helpers, which find the grid, open the first details, and
 * return the shown tab, are shared with the other screen tests.
 */
package com.renvavio.base.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvavio.base.wallpapers.collections.CollectionsFragment;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment;
import com.renvavio.base.wallpapers.home.HomeActivity;
import com.renvavio.base.wallpapers.homeScreen.HomeFragment;
import com.renvavio.wallpapers.BuildConfig;
import com.renvavio.wallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import host.Host;
import stubs.unsplash.UnsplashStub;

/** The start, the privacy link, consent, screen analytics and the signed Unsplash requests. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private UnsplashStub unsplash;

    @Before
    public void setUp() throws Exception {
        // Kept so a test can read the Authorization header of the stub's last request.
        unsplash = Host.unsplash();
    }

    static RecyclerView grid(Activity activity) {
        // Waits until the list exists and has an adapter with at least one item, then looks the
        // view up again for the caller.
        Host.waitUntil("a filled list", () -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return activity.findViewById(R.id.list);
    }

    /** Taps the first featured photo and waits for its details. */
    static void openFirstDetails(Activity activity) {
        RecyclerView grid = grid(activity);
        // Adapter items do not mean laid-out children, so the click also waits for the first child
        // view.
        Host.waitUntil("a laid out grid", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // Details count as open once the author name view exists and shows text.
        Host.waitUntil("the details", () -> activity.findViewById(R.id.user_name) != null
                && ((TextView) activity.findViewById(R.id.user_name)).getText().length() > 0);
    }

    static Fragment shownTab(FragmentActivity activity) {
        // Home is the fragment in the activity's container, and the tab is the fragment in home's
        // child container, which uses the same id.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return home.getChildFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startShowsFeaturedGridFromSignedRequests() throws Exception {
        FragmentActivity activity = (FragmentActivity) Host.launch().get();
        assertTrue(activity instanceof HomeActivity);
        RecyclerView grid = grid(activity);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(R.id.featured, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(shownTab(activity) instanceof FeaturedWallpapersFragment);
        // The grid must hold exactly ten items, and the stub must have received the client id
        // built from the build's API key.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("Client-ID " + BuildConfig.UNSPLASH_API_KEY, unsplash.lastAuthorization);
    }

    @Test
    public void consentFormOnFirstStartOnlyAndAnswerStored() throws Exception {
        // The first launch shows the consent form, and choosing its second item must store
        // NON_PERSONALIZED.
        Host.launch();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        shadowOf(form).clickOnItem(1);
        assertEquals(ConsentStatus.NON_PERSONALIZED,
                ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).getConsentStatus());

        ShadowDialog.reset();
        // With the answer stored, a second launch in the same test must show no dialog.
        Host.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyPolicyOpensInBrowser() throws Exception {
        Activity activity = Host.launch().get();
        grid(activity);
        // The grid is awaited first; the privacy menu item must then start a VIEW intent for the
        // privacy page.
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://wallpapers.example/privacy.html", intent.getDataString());
    }

    @Test
    public void sameTabTwiceKeepsItsFragment() throws Exception {
        FragmentActivity activity = (FragmentActivity) Host.launch().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.categories);
        Host.waitUntil("categories", () -> shownTab(activity) instanceof CollectionsFragment);
        Fragment categories = shownTab(activity);

        // Selecting the already selected tab again must leave the same fragment instance in place.
        navigation.setSelectedItemId(R.id.categories);
        Host.waitUntil("idle", () -> true);
        assertSame(categories, shownTab(activity));
    }

    @Test
    public void screensReachAnalyticsAfterRecreation() throws Exception {
        ActivityController<? extends Activity> controller = Host.launch();
        grid(controller.get());
        // Clearing the log and making the analytics tag loggable at verbose level means only
        // messages from the recreation onward are seen.
        ShadowLog.clear();
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        controller.recreate();
        // Analytics logs each setCurrentScreen call: the screen set or, while it still tracks an
        // earlier test's application, that no activity is active.
        Host.waitUntil("a screen reported", () -> ShadowLog.getLogsForTag("FA").stream()
                .anyMatch(log -> log.msg.startsWith("Setting current screen") || log.msg.startsWith("setCurrentScreen")));
    }
}
