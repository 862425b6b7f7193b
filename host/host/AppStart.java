/*
 * Starts the app the way the launcher would, inside Robolectric, with the Unsplash API served by
 * the local UnsplashStub. It waits on the main thread until the featured grid has items. It then
 * prints the activity's name, the grid's item count and every visible text, including those of any
 * dialog still showing. It waits again until the grid's first photo has a drawable, then draws the
 * window into target/start.png.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavio.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, as the launcher does, against the Unsplash stand-in;
 * prints what the screen shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
public class AppStart {
    /**
     * The class's NATIVE graphics mode makes drawing produce real pixels, and the qualifiers fix
     * the window at 411 by 800 dp, so the screenshot has a set size.
     */
    @Test
    public void start() throws Exception {
        // Host.unsplash() sets the unsplash.base.host property, so it runs before launch, while
        // the app has not yet started.
        System.out.println("Unsplash stand-in at " + Host.unsplash().getBaseUrl());
        // setup() takes the activity through create, start and resume before any waiting begins.
        Activity activity = Host.launch().get();
        // The grid fills only after background work finishes, so the main looper is idled in 20 ms
        // steps until the adapter reports an item, or it fails after 20 seconds.
        Host.waitUntil("the featured grid", () -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // The list is looked up again because the one found in the lambda is not visible here.
        RecyclerView list = activity.findViewById(R.id.list);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // Hidden views and everything under them are skipped, and so are empty texts.
        Host.visibleTexts(root, texts);
        System.out.println("Showing " + activity.getClass().getSimpleName());
        System.out.println("Featured grid items: " + list.getAdapter().getItemCount());
        System.out.println("Visible texts: " + texts);
        // This is the last dialog created, so it may be null or already dismissed, and both cases
        // are checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            Host.visibleTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("Dialog on top: " + dialogTexts);
        }
        // Photos load after their items appear, so without this wait the screenshot would show
        // blank cells.
        Host.waitUntil("the grid's first photo", () -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        Host.screenshot(root, new File("target/start.png"));
        System.out.println("Screenshot: target/start.png");
    }
}
