/*
 * Robolectric tests that launch the app through Host and check the featured grid and its paging,
 * the details screen and the categories tab, plus two tests that build FeaturedWallpapersAdapter
 * and FeaturedWallpapersPresenter by hand with fakes. launch() stores the activity that shown()
 * and the view lookups read, so a test must launch before using them. Asynchronous screens are
 * checked with Host.waitUntil and a label instead of immediate asserts. Failure cases point the
 * app at a stopped UnsplashStub or a local HttpServer through the unsplash.base.host system
 * property, which is set before launch().
 */
package com.renvavio.base.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvavio.base.wallpapers.details.WallpaperDetailsFragment;
import com.renvavio.base.wallpapers.featured.ClickData;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersAdapter;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersPresenter;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersView;
import com.renvavio.base.wallpapers.featured.WallpaperDiff;
import com.renvavio.base.wallpapers.featured.WallpapersSource;
import com.renvavio.wallpapers.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import host.Host;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import stubs.unsplash.UnsplashStub;

/** The featured grid, the details, the categories and a collection's grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.unsplash();
    }

    /**
     * The cast throws ClassCastException if the started activity is not a FragmentActivity.
     */
    private FragmentActivity launch() throws Exception {
        activity = (FragmentActivity) Host.launch().get();
        return activity;
    }

    /**
     * Null if the container holds no fragment; instanceof checks on it are then false.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Reaching the last position is how the paging tests ask for the next page; an empty adapter
     * gives -1.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * Needs the exact count and one view type for every item: view types are layout ids, so 20
     * wallpapers plus a loading item make 21 items and fail shows(grid, 20, ...).
     */
    private static boolean shows(RecyclerView list, int count, int viewType) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter.getItemCount() != count) return false;
        for (int i = 0; i < count; i++) if (adapter.getItemViewType(i) != viewType) return false;
        return true;
    }

    /**
     * Pages of ten: each scroll to the end adds one, 10 to 20 to 30, and the exact count also
     * waits out the loading item.
     */
    @Test
    public void featuredGridLoadsNextPageAtTheEnd() throws Exception {
        RecyclerView grid = HomeTest.grid(launch());
        scrollToEnd(grid);
        Host.waitUntil("the second page", () -> shows(grid, 20, R.layout.item_featured_wallpaper_view_holder));
        scrollToEnd(grid);
        Host.waitUntil("the third page", () -> shows(grid, 30, R.layout.item_featured_wallpaper_view_holder));
    }

    /**
     * Builds the adapter alone and drives it by hand, with no presenter.
     */
    @Test
    public void adapterAppendsPagesAndDropsTheLoadingItem() {
        FeaturedWallpapersAdapter adapter = new FeaturedWallpapersAdapter(new WallpaperDiff(), new ArrayList<>(),
                LayoutInflater.from(RuntimeEnvironment.getApplication()), PublishSubject.create());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Attached to a list so shows() can reach the adapter through list.getAdapter().
        list.setAdapter(adapter);
        adapter.setWallpapers(Arrays.asList(wallpaper("a"), wallpaper("b")));
        adapter.showLoading();
        // 3 items are a, b and the loading item at position 2.
        Host.waitUntil("the loading item", () -> adapter.getItemCount() == 3
                && adapter.getItemViewType(2) == R.layout.item_loading_wallpaper_view_holder);
        adapter.hideLoading();
        adapter.showWallpapers(Arrays.asList(wallpaper("c")));
        // Three wallpaper items mean the loading item was dropped and c was appended after a and
        // b.
        Host.waitUntil("the next page", () -> shows(list, 3, R.layout.item_featured_wallpaper_view_holder));
    }

    /**
     * A failed next page must still end its loading and report an empty page, and the next reach
     * of the bottom must ask the source again.
     */
    @Test
    public void failedNextPageEndsItsLoadingAndTheNextReachLoadsIt() {
        PublishSubject<Object> reachBottom = PublishSubject.create();
        List<String> shown = new ArrayList<>();
        FeaturedWallpapersView view = new FeaturedWallpapersView() {
            public void setWallpapers(List<Wallpaper> page) { shown.add("page " + page.size()); }
            public void showError() { shown.add("error"); }
            public void showWallpapers(List<Wallpaper> page) { shown.add("next " + page.size()); }
            public void showListLoading() { shown.add("loading"); }
            public void hideListLoading() { shown.add("loaded"); }
            public void hideMainLoading() { }
            public void showMainLoading() { }
            public Observable<Object> getReachBottom() { return reachBottom; }
            public Observable<ClickData> getWallpaperClick() { return Observable.never(); }
        };
        // Taken in order by remove(0): the first fails, the second yields b; a third call throws
        // IndexOutOfBoundsException.
        List<Single<List<FeaturedWallpapersView.Wallpaper>>> nextPages = new ArrayList<>(Arrays.asList(
                Single.error(new IOException("offline")), Single.just(Arrays.asList(wallpaper("b")))));
        WallpapersSource source = new WallpapersSource() {
            public Single<List<FeaturedWallpapersView.Wallpaper>> getWallpapers() { return Single.just(Arrays.asList(wallpaper("a"))); }
            public Single<List<FeaturedWallpapersView.Wallpaper>> getNextWallpapers() { return nextPages.remove(0); }
        };
        // Schedulers.trampoline() runs the work on the calling thread, so every view call is made
        // before present() or onNext returns.
        new FeaturedWallpapersPresenter(view, source, Schedulers.trampoline(), new CompositeDisposable(), wallpaper -> { }).present();
        reachBottom.onNext(1);
        reachBottom.onNext(1);
        // present gives 'page 1'; the first reach gives 'loading', the error, 'loaded', 'next 0';
        // the second gives 'loading', b, 'loaded', 'next 1'.
        assertEquals(Arrays.asList("page 1", "loading", "loaded", "next 0", "loading", "loaded", "next 1"), shown);
    }

    private static FeaturedWallpapersView.Wallpaper wallpaper(String id) {
        return new FeaturedWallpapersView.Wallpaper(id, "http://127.0.0.1/" + id, 3, 4);
    }

    /**
     * The author line comes from the stub's data; the Unsplash menu action must start a VIEW
     * intent to the author's profile with the referral query.
     */
    @Test
    public void detailsShowPhotoAuthorAndProfileLink() throws Exception {
        HomeTest.openFirstDetails(launch());
        assertTrue(shown() instanceof WallpaperDetailsFragment);

        assertEquals("Photo by alma", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.set_wallpaper).isEnabled());
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.open_unsplash).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.open_unsplash, 0);
        // Null if nothing was started, which then fails at getAction.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Exact string match: the raw space in utm_source and the order of the query must match.
        assertEquals(Host.unsplash().getBaseUrl() + "/@alma?utm_source=The Wallpaper&utm_medium=referral",
                intent.getDataString());
    }

    /**
     * The stub stops before launch, so the first grid request fails; the error view must show and
     * loading must end GONE.
     */
    @Test
    public void featuredGridShowsErrorWithoutUnsplash() throws Exception {
        UnsplashStub unsplash = new UnsplashStub(0);
        unsplash.stop();
        System.setProperty("unsplash.base.host", unsplash.getBaseUrl());
        launch();
        Host.waitUntil("the error view", () -> activity.findViewById(R.id.error_view) != null
                && activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    /**
     * Here the stub stops only once the grid has children, so only the details request fails.
     */
    @Test
    public void detailsShowErrorWhenUnsplashIsGone() throws Exception {
        UnsplashStub unsplash = new UnsplashStub(0);
        System.setProperty("unsplash.base.host", unsplash.getBaseUrl());
        RecyclerView grid = HomeTest.grid(launch());
        Host.waitUntil("a laid out grid", () -> grid.getChildCount() > 0);
        unsplash.stop();
        grid.getChildAt(0).performClick();
        Host.waitUntil("the error view", () -> shown() instanceof WallpaperDetailsFragment
                && activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
    }

    /**
     * Expects 10 collections, 12 after scrolling, rows of 5 ending in a more item, and the first
     * row item opening its collection.
     */
    @Test
    public void categoriesListCollectionsAndOpenThem() throws Exception {
        launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.categories);
        Host.waitUntil("the collections", () -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && shows(list, 10, R.layout.item_collection_view_holder) && list.getChildCount() > 0;
        });
        RecyclerView collections = activity.findViewById(R.id.list);
        // Each collection item holds its own list under the same id, found from the child rather
        // than the outer list.
        RecyclerView row = collections.getChildAt(0).findViewById(R.id.list);
        Host.waitUntil("the first row", () -> row.getAdapter().getItemCount() == 5 && row.getChildCount() > 0);
        assertEquals("Nature", ((TextView) row.getChildAt(0).findViewById(R.id.category_title)).getText().toString());
        assertEquals("6 photos", ((TextView) row.getChildAt(0).findViewById(R.id.number_of_photos)).getText().toString());
        assertEquals(R.layout.item_collection_more_view_holder, row.getAdapter().getItemViewType(4));
        // The cast throws unless the row background is a ColorDrawable.
        int background = ((ColorDrawable) row.getBackground()).getColor();
        assertNotEquals(activity.getColor(R.color.colorPrimary), background);

        scrollToEnd(collections);
        Host.waitUntil("the next collections", () -> shows(collections, 12, R.layout.item_collection_view_holder));

        // The Nature card's 6 photos label matches the 6 wallpapers the opened
        // FeaturedWallpapersFragment must list.
        row.getChildAt(0).performClick();
        Host.waitUntil("the collection's photos", () -> shown() instanceof FeaturedWallpapersFragment
                && shows(activity.findViewById(R.id.list), 6, R.layout.item_featured_wallpaper_view_holder));
    }

    /**
     * While failing is set the server answers 500; after that the first success serves one
     * collection with no photos or previews and later requests an empty list, so the list stops at
     * one.
     */
    @Test
    public void categoriesRetryAfterAPauseAndShowCollectionsWithoutPreviews() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        AtomicInteger served = new AtomicInteger();
        AtomicBoolean failing = new AtomicBoolean(true);
        // Port 0 makes the system pick a free port; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/collections", exchange -> {
            // Read once, so the status and body of one response agree even if failing flips
            // meanwhile.
            boolean fail = failing.get();
            byte[] body = (fail ? "{}" : served.getAndIncrement() == 0
                    ? "[{\"id\":\"7\",\"title\":\"Empty\",\"total_photos\":0,\"preview_photos\":[]}]" : "[]")
                    .getBytes(StandardCharsets.UTF_8);
            requests.incrementAndGet();
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("unsplash.base.host", "http://127.0.0.1:" + server.getAddress().getPort());
        launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.categories);
        long start = System.currentTimeMillis();
        // One second with every request failing: more than 2 requests in that time fails the test,
        // so retries must be spaced out.
        Host.waitUntil("a second", () -> System.currentTimeMillis() > start + 1000);
        assertTrue(requests.get() + " requests in a second", requests.get() <= 2);

        failing.set(false);
        Host.waitUntil("the collection", () -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return shows(list, 1, R.layout.item_collection_view_holder) && list.getChildCount() > 0;
        });
        // The row still shows its title card although preview_photos is empty.
        RecyclerView row = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.list);
        Host.waitUntil("the row", () -> row.getChildCount() > 0);
        assertEquals("Empty", ((TextView) row.getChildAt(0).findViewById(R.id.category_title)).getText().toString());
        server.stop(0);
    }

    /**
     * Taps the second row child, a preview after the title card, and expects the details with an
     * author name.
     */
    @Test
    public void previewPhotoOpensItsDetails() throws Exception {
        launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.categories);
        Host.waitUntil("a row", () -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getChildCount() > 0
                    && ((RecyclerView) list.getChildAt(0).findViewById(R.id.list)).getChildCount() > 1;
        });
        RecyclerView row = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.list);
        row.getChildAt(1).performClick();
        Host.waitUntil("the details", () -> shown() instanceof WallpaperDetailsFragment
                && ((TextView) activity.findViewById(R.id.user_name)).getText().length() > 0);
    }
}
