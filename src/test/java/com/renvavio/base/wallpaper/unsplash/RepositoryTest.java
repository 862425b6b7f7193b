/*
 * Tests BaseRepository's paging and caching against a fake remote source that records every page
 * asked for. It also tests CollectionsRepository's per-collection page counting against a
 * reflective proxy of UnsplashApi. The trampoline scheduler runs each request on the calling
 * thread, so every test() observer already holds its result when the call returns.
 */
package com.renvavio.base.wallpaper.unsplash;

import static org.junit.Assert.assertEquals;

import com.renvavio.base.wallpaper.unsplash.repository.BaseRepository;
import com.renvavio.base.wallpaper.unsplash.repository.RemoteRepository;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

/** The paging and caching rules the wallpaper and collection lists rest on. */
public class RepositoryTest {
    /** Answers page n with the items "n", unless told to fail or to hold the answer. */
    static class Pages implements RemoteRepository<String> {
        /**
         * Each page number requested, in order, so the tests can tell which calls reached the
         * remote side and which were answered from the cache.
         */
        final List<Integer> asked = new ArrayList<>();
        boolean fail;
        SingleSubject<List<String>> held;

        @Override
        public Single<List<String>> getNew(int page) {
            asked.add(page);
            // A held subject leaves the request unanswered and keeps the repository loading; it
            // takes priority over fail.
            if (held != null) return held;
            return fail ? Single.error(new RuntimeException("down")) : Single.just(Arrays.asList("p" + page));
        }

        @Override
        public Single<String> get(String id) {
            return Single.just(id);
        }
    }

    private final Pages pages = new Pages();
    /**
     * Starts with an empty cache list and runs on the trampoline scheduler, so each request
     * finishes inside the call that makes it.
     */
    private final BaseRepository<String> repository =
            new BaseRepository<>(pages, new ArrayList<>(), Schedulers.trampoline(), 1);

    @Test
    public void servedFromCacheUnlessRefreshedOrEmpty() {
        // Page 1 is fetched first, then getNextNew fetches page 2 and returns only that page. A
        // non-refreshing getNew then answers with both cached pages without a request. A refresh
        // drops the cache and fetches page 1 again, so asked ends as 1, 2, 1.
        repository.getNew(false).test().assertValue(Arrays.asList("p1"));
        repository.getNextNew().test().assertValue(Arrays.asList("p2"));
        repository.getNew(false).test().assertValue(Arrays.asList("p1", "p2"));
        repository.getNew(true).test().assertValue(Arrays.asList("p1"));
        assertEquals(Arrays.asList(1, 2, 1), pages.asked);
    }

    @Test
    public void pageAdvancesOnlyOnSuccess() {
        // After page 2 fails, the next call asks for page 2 again rather than 3, so a failure
        // neither advances the counter nor skips a page.
        repository.getNew(false).test();
        pages.fail = true;
        repository.getNextNew().test().assertErrorMessage("down");
        pages.fail = false;
        repository.getNextNew().test().assertValue(Arrays.asList("p2"));
        assertEquals(Arrays.asList(1, 2, 2), pages.asked);
    }

    @Test
    public void callWhileLoadingFails() {
        // The first request never answers, so both later calls fail at once and never reach the
        // remote source, leaving asked with page 1 only.
        pages.held = SingleSubject.create();
        repository.getNew(false).test().assertNoValues();
        repository.getNextNew().test().assertError(RuntimeException.class);
        repository.getNew(false).test().assertError(RuntimeException.class);
        assertEquals(Arrays.asList(1), pages.asked);
    }

    @Test
    public void collectionPagingCarriesOnPerCollection() {
        List<String> asked = new ArrayList<>();
        // The proxy answers every UnsplashApi method with an empty list and records its first two
        // arguments as id:page.
        UnsplashApi api = (UnsplashApi) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {UnsplashApi.class}, (proxy, method, args) -> {
                    asked.add(args[0] + ":" + args[1]);
                    return Single.just(new ArrayList<>());
                });
        CollectionsRepository collections = new CollectionsRepository(api, Schedulers.trampoline(),
                new BaseRepository<>(new RemoteCollectionsListRepository(api), new ArrayList<>(), Schedulers.trampoline(), 1),
                new HashMap<>());
        // Each collection keeps its own page: a goes 1 then 2, b starts at 1, and a's next call
        // continues at 3 instead of restarting after b was opened.
        collections.getCollection("a").test();
        collections.getNextCollectionWallpapers("a").test();
        collections.getCollection("b").test();
        collections.getNextCollectionWallpapers("a").test();
        assertEquals(Arrays.asList("a:1", "a:2", "b:1", "a:3"), asked);
    }
}
