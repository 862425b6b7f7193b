/*
 * Drives the launched app's discover tab against the Unsplash stub with real touch events on the
 * photo view. It checks that a tap loads another photo, that vertical swipes open and close the
 * bottom sheet, that recreation keeps the same photo, and that a stopped server leads to an error
 * toast. The static helpers are also used by the donation and wallpaper tests, which reach the tab
 * the same way. Loading is asynchronous, so every check waits for a named condition to hold
 * instead of asserting at once.
 */
package com.renvavio.base.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renvavio.base.wallpapers.discover.DiscoverFragment;
import com.renvavio.base.wallpapers.discover.UserInput;
import com.renvavio.base.wallpapers.discover.UserInputEvent;
import com.renvavio.wallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import io.reactivex.observers.TestObserver;
import stubs.unsplash.UnsplashStub;

/** Discover's random photo, its gestures, its bottom sheet and recreation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        // Sets up the Unsplash stub before each test so every launch has photos to load.
        Host.unsplash();
    }

    static String shownPhotoId(FragmentActivity activity) {
        return ((DiscoverFragment) HomeTest.shownTab(activity)).getWallpaperId();
    }

    static void waitForPhoto(FragmentActivity activity) {
        // Ready only when the shown tab is discover, it reports a photo id, and the image view
        // holds a drawable, so the picture has been drawn and not merely chosen.
        Host.waitUntil("a discover photo", () -> HomeTest.shownTab(activity) instanceof DiscoverFragment
                && shownPhotoId(activity) != null
                && ((ImageView) activity.findViewById(R.id.wallpaper)).getDrawable() != null);
    }

    static FragmentActivity openDiscover(ActivityController<?> controller) {
        FragmentActivity activity = (FragmentActivity) controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.discover);
        waitForPhoto(activity);
        return activity;
    }

    /**
     * Replays one gesture at x = 200 with events 10 ms apart: the first y is the down, the last is
     * the up, and any between are moves. For example, 400, 405 is a down and an up 5 px apart,
     * which is a click, while 600, 500, 300 moves 100 px up and lifts 300 px up, which is a swipe
     * up.
     */
    private static void touch(View view, float... ys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10L * i, action, 200, ys[i], 0));
        }
    }

    private static int sheetState(FragmentActivity activity) {
        return BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState();
    }

    @Test
    public void tapLoadsAnotherPhotoAndSwipesMoveTheSheet() throws Exception {
        FragmentActivity activity = openDiscover(Host.launch());
        View wallpaper = activity.findViewById(R.id.wallpaper);
        String first = shownPhotoId(activity);
        // A random photo can repeat, so the tap is retried up to ten times, each time waiting for
        // the progress view to hide, until the id changes.
        for (int tries = 0; tries < 10 && first.equals(shownPhotoId(activity)); tries++) {
            touch(wallpaper, 400, 400);
            Host.waitUntil("the next photo", () -> activity.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        }
        assertFalse(first.equals(shownPhotoId(activity)));

        // An upward swipe must expand the sheet, and the downward one after it must collapse it
        // again.
        touch(wallpaper, 600, 500, 300);
        Host.waitUntil("the open sheet", () -> sheetState(activity) == BottomSheetBehavior.STATE_EXPANDED);
        touch(wallpaper, 300, 400, 600);
        Host.waitUntil("the closed sheet", () -> sheetState(activity) == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void recreationReloadsTheSamePhoto() throws Exception {
        ActivityController<?> controller = Host.launch();
        FragmentActivity activity = openDiscover(controller);
        String shown = shownPhotoId(activity);
        // After recreation, the same photo id must be loaded again rather than a new random one.
        controller.recreate();
        FragmentActivity recreated = (FragmentActivity) controller.get();
        waitForPhoto(recreated);
        assertEquals(shown, shownPhotoId(recreated));
    }

    @Test
    public void tapWithoutUnsplashShowsError() throws Exception {
        // A separate stub is set as the base host through the system property before launch. It is
        // stopped once the first photo shows, so only the tap's request fails.
        UnsplashStub unsplash = new UnsplashStub(0);
        System.setProperty("unsplash.base.host", unsplash.getBaseUrl());
        FragmentActivity activity = openDiscover(Host.launch());
        unsplash.stop();
        touch(activity.findViewById(R.id.wallpaper), 400, 400);
        Host.waitUntil("the error toast", () -> "Error!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userInputTellsClicksFromSwipes() {
        // The four gestures trace as follows. A 5 px tap is a click. 600, 500, 300 is swiping and
        // then swiped up, and 300, 400, 600 is the same downward. 400, 460, 460 moves 60 px, which
        // is past the 20 px slop but short of the 150 px swipe, so the lift publishes nothing.
        UserInput input = new UserInput();
        TestObserver<UserInputEvent> events = input.observe().test();
        View view = new View(org.robolectric.RuntimeEnvironment.getApplication());
        view.setOnTouchListener((v, e) -> input.dispatchTouchEvent(e));
        touch(view, 400, 405);
        touch(view, 600, 500, 300);
        touch(view, 300, 400, 600);
        touch(view, 400, 460, 460);
        events.assertValues(UserInputEvent.CLICK,
                UserInputEvent.SWIPING_UP, UserInputEvent.SWIPED_UP,
                UserInputEvent.SWIPING_DOWN, UserInputEvent.SWIPED_DOWN,
                UserInputEvent.SWIPING_DOWN);
    }
}
