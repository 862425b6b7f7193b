/*
 * Tests setting a photo as the system wallpaper from the details screen and from the discover
 * sheet. It runs the app against the Unsplash stub with Robolectric's download and wallpaper
 * managers. The flow is followed step by step: the permission grant or denial, one download
 * request for the stub's full-size image, completion of that download, and the decoded bitmap on
 * the system wallpaper. The loading view and the disabled buttons must last from the tap until the
 * wallpaper is set or the permissions are denied. Further tests check the permission result
 * stream, the matching of download completions by id, and that decoding and setting wait for the
 * worker scheduler.
 */
package com.renvavio.base.wallpapers;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renvavio.base.wallpapers.home.HomeActivity;
import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadManager;
import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadWallpaperService;
import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter;
import com.renvavio.wallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.Host;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subjects.SingleSubject;

/** Set as wallpaper, from the details and from discover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetWallpaperTest {
    /**
     * Shared application context whose download and wallpaper services the assertions inspect.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.unsplash();
    }

    /**
     * Launches the app and opens the first featured photo's details, keeping the activity for the
     * assertions.
     */
    private void openDetails() throws Exception {
        activity = (FragmentActivity) Host.launch().get();
        HomeTest.openFirstDetails(activity);
    }

    /**
     * Expects exactly one download request, for the stub's full-size image of the photo. It then
     * completes the download and waits until the system wallpaper is a bitmap of the given width
     * and height.
     */
    private void assertWallpaperSetFrom(String photoId, int width, int height) throws Exception {
        Host.waitUntil("the download", () -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(Uri.parse(Host.unsplash().getBaseUrl() + "/images/" + photoId + "/full.png"),
                shadowOf(shadowOf(downloads).getRequest(Host.downloadIds().get(0))).getUri());
        Host.completeDownloads();
        WallpaperManager wallpapers = WallpaperManager.getInstance(context);
        Host.waitUntil("the wallpaper", () -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap bitmap = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void setFromDetails() throws Exception {
        // With the permissions granted beforehand, the tap disables the button at once. The button
        // must come back enabled, with the progress gone, once the wallpaper is set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        openDetails();
        activity.findViewById(R.id.set_wallpaper).performClick();
        assertFalse(activity.findViewById(R.id.set_wallpaper).isEnabled());

        // The stub's image for ph01 is 360 by 480.
        assertWallpaperSetFrom("ph01", 360, 480);
        Host.waitUntil("the buttons back", () -> activity.findViewById(R.id.set_wallpaper).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void setFromDiscoverSheet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        activity = DiscoverTest.openDiscover(Host.launch());
        String photoId = DiscoverTest.shownPhotoId(activity);
        activity.findViewById(R.id.set_wallpaper).performClick();

        // The index is the number after the two-letter prefix, less one; ph03, for example, gives
        // index 2, whose size the stub reports.
        int index = Integer.parseInt(photoId.substring(2)) - 1;
        assertWallpaperSetFrom(photoId, stubs.unsplash.UnsplashStub.width(index), stubs.unsplash.UnsplashStub.height(index));
    }

    /** Answers the permission dialog for both permissions, as the user and the system would. */
    private void answer(int result) {
        // Reads the permissions the activity last asked for and answers them under request code
        // 834, with one result per permission.
        Host.waitUntil("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (result == PackageManager.PERMISSION_GRANTED) {
            // On a grant, the application receives the permissions first, so a later check finds
            // them held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        activity.onRequestPermissionsResult(834, asked, new int[] {result, result});
        Host.waitUntil("idle", () -> true);
    }

    /**
     * Between the answer and the completed download, the loading view must show and the buttons
     * must stay disabled. Afterwards the system wallpaper must be a different bitmap object, and
     * the loading view must be gone.
     */
    private void assertLoadingUntilSet(int downloadCount, BooleanSupplier buttonsEnabled) throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(context);
        Bitmap before = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // downloadCount is cumulative within a test, since the download manager keeps the earlier
        // requests.
        Host.waitUntil("the download", () -> shadowOf(downloads).getRequestCount() == downloadCount);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertFalse(buttonsEnabled.getAsBoolean());

        Host.completeDownloads();
        Host.waitUntil("the buttons back", buttonsEnabled);
        assertNotSame(before, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void grantInTheDialogKeepsTheLoadingUntilTheWallpaperIsSet() throws Exception {
        openDetails();
        activity.findViewById(R.id.set_wallpaper).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        assertLoadingUntilSet(1, () -> activity.findViewById(R.id.set_wallpaper).isEnabled());

        // The permissions are taken away again, so the discover path must also ask, leading to a
        // second download request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        activity = DiscoverTest.openDiscover(Host.launch());
        activity.findViewById(R.id.set_wallpaper).performClick();
        answer(PackageManager.PERMISSION_GRANTED);
        // On discover, the photo view's clickability is the check that the buttons are back.
        assertLoadingUntilSet(2, () -> activity.findViewById(R.id.wallpaper).isClickable());
    }

    @Test
    public void deniedPermissionsSetNothingAndEndTheLoading() throws Exception {
        openDetails();
        activity.findViewById(R.id.set_wallpaper).performClick();
        // A denial must end the loading at once and leave the button enabled.
        answer(PackageManager.PERMISSION_DENIED);
        assertTrue(activity.findViewById(R.id.set_wallpaper).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        activity = DiscoverTest.openDiscover(Host.launch());
        activity.findViewById(R.id.set_wallpaper).performClick();
        answer(PackageManager.PERMISSION_DENIED);
        assertTrue(activity.findViewById(R.id.wallpaper).isClickable());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        // Neither denied attempt may have made a download request.
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void permissionResultIsTrueOnlyWhenAllGranted() throws Exception {
        HomeActivity home = (HomeActivity) Host.launch().get();
        List<String> asked = Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // getResult emits only for a result whose permissions match the asked list. One denial
        // among them gives false, a result for a different list is skipped, and all granted gives
        // true.
        TestObserver<Boolean> results = home.getResult(asked).test();
        String[] names = asked.toArray(new String[0]);
        home.onRequestPermissionsResult(834, names, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        home.onRequestPermissionsResult(834, new String[] {READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        home.onRequestPermissionsResult(834, names, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        results.assertValues(false, true);
    }

    @Test
    public void downloadsEndWithTheirOwnFileOrAnError() {
        // Both downloads share one waiter. The shadow manager records their requests, which the
        // test marks failed and successful before broadcasting a completion for each id.
        DownloadWaiter waiter = new DownloadWaiter(downloads);
        AndroidDownloadManager manager = new AndroidDownloadManager(downloads, Environment.DIRECTORY_DOWNLOADS, waiter);
        TestObserver<String> failed = manager.download("http://127.0.0.1/a.png").test();
        TestObserver<String> done = manager.download("http://127.0.0.1/b.png").test();
        List<Long> ids = Host.downloadIds();
        shadowOf(shadowOf(downloads).getRequest(ids.get(0))).setStatus(DownloadManager.STATUS_FAILED);
        ShadowDownloadManager.ShadowRequest doneRequest = shadowOf(shadowOf(downloads).getRequest(ids.get(1)));
        doneRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        for (long id : ids) {
            waiter.onReceive(context, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        // The failed id ends its Single with an IOException, and the successful one ends with the
        // path of its own destination, so each completion reaches the download with its id.
        failed.assertError(IOException.class);
        done.assertValue(doneRequest.getDestination().getPath());
    }

    @Test
    public void downloadedWallpaperIsDecodedAndSetOffTheBroadcastThread() throws Exception {
        // A real 30 by 40 PNG on disk for the service to decode.
        File file = File.createTempFile("wallpaper", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SingleSubject<String> download = SingleSubject.create();
        TestScheduler worker = new TestScheduler();
        WallpaperManager wallpapers = WallpaperManager.getInstance(context);
        // The download function returns the held subject, and the TestScheduler takes the worker's
        // place, so each step runs only when the test triggers it.
        TestObserver<Void> set = new AndroidDownloadWallpaperService(wallpapers, url -> download, worker)
                .setWallpaper("http://127.0.0.1/a.png").test();
        worker.triggerActions();
        download.onSuccess(file.getPath());
        // Completing the download alone sets nothing, because decoding and setting wait for the
        // worker.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Running the worker decodes the file and sets it, so the wallpaper then has the file's
        // width of 30.
        worker.triggerActions();
        set.assertComplete();
        assertEquals(30, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
