/*
 * Builds and holds the app-wide object graph. A Builder takes an AppModule, and the constructor
 * wires a chain of caching providers in initialize. The inject methods then push those shared
 * instances into the application, the home activity and the fragments. Each provider is wrapped by
 * DoubleCheck, so its module method runs at most once, on the first get(), and every consumer
 * shares that instance. A nested details subcomponent reuses the parent's providers and adds a
 * DetailsModule that is consulted anew on each injection.
 */
package com.renvavio.base.wallpapers.di;

import android.app.DownloadManager;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivenex.billing.Billing;
import com.renvavio.base.wallpaper.unsplash.CollectionsRepository;
import com.renvavio.base.wallpaper.unsplash.UnsplashApi;
import com.renvavio.base.wallpaper.unsplash.UnsplashWallpapers;
import com.renvavio.base.wallpapers.BaseApplication;
import com.renvavio.base.wallpapers.BaseApplication_MembersInjector;
import com.renvavio.base.wallpapers.analytics.AnalyticsLifecycleCallback;
import com.renvavio.base.wallpapers.authentication.AuthenticationInterceptor;
import com.renvavio.base.wallpapers.collections.CollectionsAnalytics;
import com.renvavio.base.wallpapers.collections.CollectionsFragment;
import com.renvavio.base.wallpapers.collections.CollectionsFragment_MembersInjector;
import com.renvavio.base.wallpapers.details.DetailsComponent;
import com.renvavio.base.wallpapers.details.DetailsModule;
import com.renvavio.base.wallpapers.details.DetailsModule_ProvidesActivitySharerFactory;
import com.renvavio.base.wallpapers.details.DetailsModule_ProvidesOneStepDonationRequesterFactory;
import com.renvavio.base.wallpapers.details.DonationRequester;
import com.renvavio.base.wallpapers.details.WallpaperDetailsAnalytics;
import com.renvavio.base.wallpapers.details.WallpaperDetailsFragment;
import com.renvavio.base.wallpapers.details.WallpaperDetailsFragment_MembersInjector;
import com.renvavio.base.wallpapers.discover.DiscoverAnalytics;
import com.renvavio.base.wallpapers.discover.DiscoverFragment;
import com.renvavio.base.wallpapers.discover.DiscoverFragment_MembersInjector;
import com.renvavio.base.wallpapers.donation.DonationAnalytics;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersAnalytics;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment;
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersFragment_MembersInjector;
import com.renvavio.base.wallpapers.featured.WallpapersInteractor;
import com.renvavio.base.wallpapers.featured.WallpapersListSourceFactory;
import com.renvavio.base.wallpapers.home.HomeActivity;
import com.renvavio.base.wallpapers.home.HomeActivity_MembersInjector;
import com.renvavio.base.wallpapers.homeScreen.HomeAnalytics;
import com.renvavio.base.wallpapers.homeScreen.HomeFragment;
import com.renvavio.base.wallpapers.homeScreen.HomeFragment_MembersInjector;
import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadManager;
import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter;
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    /**
     * The shared Context is read by the download manager, wallpapers interactor, billing and the
     * details donation requester providers.
     */
    private Provider<Context> provideContextProvider;

    /**
     * The single FirebaseAnalytics instance behind the lifecycle callback and every analytics
     * provider below.
     */
    private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider;

    private Provider<AnalyticsLifecycleCallback> providesAnalyticsLifecycleCallbackProvider;

    private Provider<AuthenticationInterceptor> provideAuthenticationInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Two providers share the String type: this one feeds only the Unsplash API, while
     * providesBillingKeyProvider feeds only billing, so they are told apart by field, not by type.
     */
    private Provider<String> provideUnsplashBaseHostProvider;

    private Provider<UnsplashApi> provideUnsplashApiProvider;

    private Provider<CollectionsRepository> providesCollectionsRepositoryProvider;

    private Provider<UnsplashWallpapers> providesUnsplashWallpapersProvider;

    private Provider<DownloadManager> providesDownloadManagerProvider;

    /**
     * Because the provider caches, the waiter injected into BaseApplication is the same object
     * handed to AndroidDownloadManager.
     */
    private Provider<DownloadWaiter> providesDownloadWaiterProvider;

    private Provider<AndroidDownloadManager> providesAndroidDownloadManagerProvider;

    private Provider<WallpapersInteractor> providesWallpapersInteractorProvider;

    private Provider<WallpapersListSourceFactory> providesWallpapersListSourceFactoryProvider;

    /**
     * The cached WallpaperAnalytics is shared by the featured, collections, details and discover
     * analytics.
     */
    private Provider<WallpaperAnalytics> providesWallpaperAnalyticsProvider;

    private Provider<FeaturedWallpapersAnalytics> providesFeaturedWallpapersAnalyticsProvider;

    private Provider<String> providesBillingKeyProvider;

    private Provider<Billing> providesBillingProvider;

    private Provider<CollectionsAnalytics> providesCollectionsAnalyticsProvider;

    private Provider<HomeAnalytics> providesHomeAnalyticsProvider;

    private Provider<DonationAnalytics> providesDonationAnalyticsProvider;

    private Provider<WallpaperDetailsAnalytics> providesWallpaperDetailsAnalyticsProvider;

    private Provider<DiscoverAnalytics> providesDiscoverAnalyticsProvider;

    /**
     * Reached only through Builder.build, which has already rejected a missing AppModule.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only wires providers; no module method runs here, because DoubleCheck defers each call to
     * the first get(). Each factory receives the provider fields of its inputs at the moment it is
     * created. Assignments must therefore stay in dependency order, or a factory would capture a
     * still-null field and fail later on get().
     */
    private void initialize(final Builder builder) {
        this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        this.providesFirebaseAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesFirebaseAnalyticsFactory.create(builder.appModule));
        // Needs providesFirebaseAnalyticsProvider, assigned just above.
        this.providesAnalyticsLifecycleCallbackProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesAnalyticsLifecycleCallbackFactory.create(
                                builder.appModule, providesFirebaseAnalyticsProvider));
        this.provideAuthenticationInterceptorProvider =
                DoubleCheck.provider(
                        AppModule_ProvideAuthenticationInterceptorFactory.create(builder.appModule));
        // The client is built around the cached authentication interceptor, so every request made
        // through it shares that one interceptor.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        AppModule_ProvideOkHttpClientFactory.create(
                                builder.appModule, provideAuthenticationInterceptorProvider));
        this.provideUnsplashBaseHostProvider =
                DoubleCheck.provider(
                        AppModule_ProvideUnsplashBaseHostFactory.create(builder.appModule));
        // Combines the cached client and base host. The API instance is then shared by the
        // collections repository and the wallpapers source below.
        this.provideUnsplashApiProvider =
                DoubleCheck.provider(
                        AppModule_ProvideUnsplashApiFactory.create(
                                builder.appModule, provideOkHttpClientProvider, provideUnsplashBaseHostProvider));
        this.providesCollectionsRepositoryProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesCollectionsRepositoryFactory.create(
                                builder.appModule, provideUnsplashApiProvider));
        // Wallpapers receive the same API instance that the repository was built from, since both
        // go through the cached provider.
        this.providesUnsplashWallpapersProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesUnsplashWallpapersFactory.create(
                                builder.appModule,
                                provideUnsplashApiProvider,
                                providesCollectionsRepositoryProvider));
        // The download chain runs from the Context to the DownloadManager, then the
        // DownloadWaiter, then AndroidDownloadManager. Each step depends on the provider assigned
        // before it.
        this.providesDownloadManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesDownloadManagerFactory.create(
                                builder.appModule, provideContextProvider));
        this.providesDownloadWaiterProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesDownloadWaiterFactory.create(
                                builder.appModule, providesDownloadManagerProvider));
        this.providesAndroidDownloadManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesAndroidDownloadManagerFactory.create(
                                builder.appModule, providesDownloadManagerProvider, providesDownloadWaiterProvider));
        // The interactor pulls three earlier singletons. The first get() on it therefore creates
        // the whole Unsplash and download chains.
        this.providesWallpapersInteractorProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesWallpapersInteractorFactory.create(
                                builder.appModule,
                                providesUnsplashWallpapersProvider,
                                provideContextProvider,
                                providesAndroidDownloadManagerProvider));
        // The list source factory is built from the cached interactor, so both wrap the same
        // instance.
        this.providesWallpapersListSourceFactoryProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesWallpapersListSourceFactoryFactory.create(
                                builder.appModule, providesWallpapersInteractorProvider));
        this.providesWallpaperAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesWallpaperAnalyticsFactory.create(
                                builder.appModule, providesFirebaseAnalyticsProvider));
        // Requires both the Firebase and wallpaper analytics providers to be assigned first.
        this.providesFeaturedWallpapersAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesFeaturedWallpapersAnalyticsFactory.create(
                                builder.appModule,
                                providesFirebaseAnalyticsProvider,
                                providesWallpaperAnalyticsProvider));
        this.providesBillingKeyProvider =
                DoubleCheck.provider(AppModule_ProvidesBillingKeyFactory.create(builder.appModule));
        // Billing is created from the billing key and the Context. The same Billing object later
        // reaches BaseApplication and every DonationRequester.
        this.providesBillingProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesBillingFactory.create(
                                builder.appModule, providesBillingKeyProvider, provideContextProvider));
        this.providesCollectionsAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesCollectionsAnalyticsFactory.create(
                                builder.appModule,
                                providesFirebaseAnalyticsProvider,
                                providesWallpaperAnalyticsProvider));
        // Composes the featured and collections analytics, so it must follow both assignments (167
        // and 179).
        this.providesHomeAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesHomeAnalyticsFactory.create(
                                builder.appModule,
                                providesFeaturedWallpapersAnalyticsProvider,
                                providesCollectionsAnalyticsProvider));
        this.providesDonationAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesDonationAnalyticsFactory.create(
                                builder.appModule, providesFirebaseAnalyticsProvider));
        // Uses Firebase, wallpaper and donation analytics. The donation provider at 191 must
        // precede it.
        this.providesWallpaperDetailsAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesWallpaperDetailsAnalyticsFactory.create(
                                builder.appModule,
                                providesFirebaseAnalyticsProvider,
                                providesWallpaperAnalyticsProvider,
                                providesDonationAnalyticsProvider));
        // The arguments are passed as Firebase, donation, then wallpaper analytics. This order
        // differs from the details analytics, so keep it when editing either call.
        this.providesDiscoverAnalyticsProvider =
                DoubleCheck.provider(
                        AppModule_ProvidesDiscoverAnalyticsFactory.create(
                                builder.appModule,
                                providesFirebaseAnalyticsProvider,
                                providesDonationAnalyticsProvider,
                                providesWallpaperAnalyticsProvider));
    }


    /**
     * The member injected through injectWallpapersInteractor here receives the
     * WallpapersListSourceFactory, not the interactor itself. The first call creates the full
     * chain under that factory.
     */
    private FeaturedWallpapersFragment injectFeaturedWallpapersFragment(
            FeaturedWallpapersFragment instance) {
        FeaturedWallpapersFragment_MembersInjector.injectWallpapersInteractor(
                instance, providesWallpapersListSourceFactoryProvider.get());
        FeaturedWallpapersFragment_MembersInjector.injectAnalytics(
                instance, providesFeaturedWallpapersAnalyticsProvider.get());
        return instance;
    }

    /**
     * Hands the application the cached DownloadWaiter and Billing, the same instances used by the
     * download manager and the donation requesters.
     */
    private BaseApplication injectBaseApplication(BaseApplication instance) {
        BaseApplication_MembersInjector.injectDownloadWaiter(
                instance, providesDownloadWaiterProvider.get());
        BaseApplication_MembersInjector.injectBilling(instance, providesBillingProvider.get());
        return instance;
    }

    /**
     * Unlike the featured fragment, this one receives the WallpapersInteractor instance directly.
     */
    private CollectionsFragment injectCollectionsFragment(
            CollectionsFragment instance) {
        CollectionsFragment_MembersInjector.injectWallpapersInteractor(
                instance, providesWallpapersInteractorProvider.get());
        CollectionsFragment_MembersInjector.injectAnalytics(
                instance, providesCollectionsAnalyticsProvider.get());
        return instance;
    }

    /**
     * Home analytics is built on the featured and collections analytics, so this call may create
     * both if they were not yet requested.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragment_MembersInjector.injectAnalytics(instance, providesHomeAnalyticsProvider.get());
        return instance;
    }

    /**
     * Supplies the lifecycle callback that wraps the shared FirebaseAnalytics.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
        HomeActivity_MembersInjector.injectAnalyticsLifecycleCallback(
                instance, providesAnalyticsLifecycleCallbackProvider.get());
        return instance;
    }

    /**
     * Each inject method fills fields on the passed object and returns nothing. Calling one again
     * on the same object reassigns the same cached instances.
     */
    @Override
    public void inject(FeaturedWallpapersFragment fragment) {
        injectFeaturedWallpapersFragment(fragment);
    }

    @Override
    public void inject(BaseApplication baseApplication) {
        injectBaseApplication(baseApplication);
    }

    @Override
    public void inject(CollectionsFragment collectionsFragment) {
        injectCollectionsFragment(collectionsFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    /**
     * Every call creates a new subcomponent with no caching. Each DetailsModule therefore gets its
     * own subcomponent, while all of them share this component's singletons.
     */
    @Override
    public DetailsComponent plus(DetailsModule detailsModule) {
        return new DetailsComponentImpl(detailsModule);
    }

    /**
     * Collects the one required module before construction. No other setter exists, so appModule
     * is the only input.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException, naming AppModule, when appModule(...) was never called. A
         * builder can be built more than once, and each build yields a separate graph with its own
         * singletons.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException via checkNotNull. A second call
         * replaces the earlier module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * An inner, non-static class, so it reads the parent's provider fields directly and shares
     * every singleton with the app component.
     */
    private final class DetailsComponentImpl implements DetailsComponent {
        /**
         * Set once in initialize and then read on every injection. The details-specific objects
         * are rebuilt from it each time rather than cached.
         */
        private DetailsModule detailsModule;

        private DetailsComponentImpl(DetailsModule detailsModuleParam) {
            this.initialize(detailsModuleParam);
        }

        /**
         * Not cached: each call makes a new DonationRequester and a new activity sharer from the
         * details module. The Context and Billing come from the parent singletons. The details and
         * discover fragments thus get distinct requesters backed by the same Billing.
         */
        private DonationRequester getDonationRequester() {
            return DetailsModule_ProvidesOneStepDonationRequesterFactory
                    .proxyProvidesOneStepDonationRequester(
                            detailsModule,
                            provideContextProvider.get(),
                            DetailsModule_ProvidesActivitySharerFactory.proxyProvidesActivitySharer(detailsModule),
                            providesBillingProvider.get());
        }

        /**
         * checkNotNull throws NullPointerException for a null module, so plus(null) fails when the
         * subcomponent is created.
         */
        private void initialize(final DetailsModule detailsModuleParam) {
            this.detailsModule = Preconditions.checkNotNull(detailsModuleParam);
        }

        /**
         * Injects the shared interactor, a newly built donation requester and the cached details
         * analytics, in that order. Only the requester differs between calls.
         */
        private WallpaperDetailsFragment injectWallpaperDetailsFragment(
                WallpaperDetailsFragment instance) {
            WallpaperDetailsFragment_MembersInjector.injectWallpapersInteractor(
                    instance, providesWallpapersInteractorProvider.get());
            WallpaperDetailsFragment_MembersInjector.injectOneStepDonationRequester(
                    instance, getDonationRequester());
            WallpaperDetailsFragment_MembersInjector.injectAnalytics(
                    instance, providesWallpaperDetailsAnalyticsProvider.get());
            return instance;
        }

        /**
         * The discover analytics is cached app-wide, while the donation requester is built fresh
         * for this fragment.
         */
        private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
            DiscoverFragment_MembersInjector.injectInteractor(instance, providesWallpapersInteractorProvider.get());
            DiscoverFragment_MembersInjector.injectAnalytics(instance, providesDiscoverAnalyticsProvider.get());
            DiscoverFragment_MembersInjector.injectDonationRequester(instance,
                    getDonationRequester());
            return instance;
        }

        /**
         * Delegates to the private injector. The fragment is filled in place and the returned
         * instance is dropped.
         */
        @Override
        public void inject(WallpaperDetailsFragment wallpaperDetailsFragment) {
            injectWallpaperDetailsFragment(wallpaperDetailsFragment);
        }

        /**
         * Same delegation for DiscoverFragment. Each call builds a separate DonationRequester.
         */
        @Override
        public void inject(DiscoverFragment discoverFragment) {
            injectDiscoverFragment(discoverFragment);
        }
    }
}
