/*
 * Builds the app-wide Dagger object graph from one Context handed to the module, so every binding
 * here is a singleton for the component's lifetime. Network calls to the Unsplash API flow through
 * a named OkHttpClient into Retrofit, and that API object feeds the photo and collection
 * repositories that make up UnsplashWallpapers. Those wallpapers, the system DownloadManager and
 * WallpaperManager meet in WallpapersInteractor, which the list source factory consumes. One
 * FirebaseAnalytics instance is shared by every analytics class, and WallpaperAnalytics and
 * DonationAnalytics are themselves reused inside the screen-level analytics objects.
 */
package com.renvavio.base.wallpapers.di

import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Context
import android.os.Environment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.mivenex.billing.Billing
import com.mivenex.billing.BillingFactory
import com.renvavio.base.wallpaper.unsplash.CollectionsRepository
import com.renvavio.base.wallpaper.unsplash.RemoteCollectionsListRepository
import com.renvavio.base.wallpaper.unsplash.Unsplash
import com.renvavio.base.wallpaper.unsplash.UnsplashApi
import com.renvavio.base.wallpaper.unsplash.UnsplashWallpapers
import com.renvavio.base.wallpaper.unsplash.repository.BaseRepository
import com.renvavio.base.wallpaper.unsplash.repository.PhotosRepository
import com.renvavio.base.wallpaper.unsplash.repository.RemotePhotoRepository
import com.renvavio.base.wallpaper.unsplash.repository.Wallpaper
import com.renvavio.base.wallpapers.AndroidWallpaperLoader
import com.renvavio.base.wallpapers.analytics.AnalyticsLifecycleCallback
import com.renvavio.base.wallpapers.authentication.AuthenticationInterceptor
import com.renvavio.base.wallpapers.collections.CollectionsAnalytics
import com.renvavio.base.wallpapers.details.WallpaperDetailsAnalytics
import com.renvavio.base.wallpapers.discover.DiscoverAnalytics
import com.renvavio.base.wallpapers.donation.DonationAnalytics
import com.renvavio.base.wallpapers.featured.FeaturedWallpapersAnalytics
import com.renvavio.base.wallpapers.featured.WallpapersInteractor
import com.renvavio.base.wallpapers.featured.WallpapersListSourceFactory
import com.renvavio.base.wallpapers.homeScreen.HomeAnalytics
import com.renvavio.base.wallpapers.utils.LogInterceptor
import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadManager
import com.renvavio.base.wallpapers.wallpaper.AndroidDownloadWallpaperService
import com.renvavio.base.wallpapers.wallpaper.DownloadWaiter
import com.renvavio.base.wallpapers.wallpaper.WallpaperAnalytics
import com.renvavio.wallpapers.BuildConfig

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dagger module for base dependencies
 */
@Module
class AppModule(private val context: Context) {
    /**
     * Returns the Context given to the constructor, so every provider below that asks for a
     * Context gets this same object.
     */
    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }

    /**
     * Only the named Unsplash client below consumes this instance.
     */
    @Provides
    @Singleton
    fun provideAuthenticationInterceptor(): AuthenticationInterceptor {
        return AuthenticationInterceptor()
    }

    /**
     * Interceptors run in the order they are added, so authentication runs before the log
     * interceptor. The qualifier means only injection points marked with the same name receive
     * this client.
     */
    @Provides
    @Singleton
    @Named("unsplash_client")
    fun provideOkHttpClient(authenticationInterceptor: AuthenticationInterceptor): OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(authenticationInterceptor)
                    .addInterceptor(LogInterceptor())
                    .build()

    /**
     * Read once because of the singleton scope; without the system property the default host is
     * used. If a value with a path is set, Retrofit's baseUrl rejects it unless that path ends in
     * a slash.
     */
    @Provides
    @Singleton
    @Named("unsplash_base_host")
    fun provideUnsplashBaseHost(): String =
            System.getProperty("unsplash.base.host", "https://api.unsplash.com")

    /**
     * The string is returned unchanged and reaches the billing library only through
     * providesBilling below.
     */
    @Provides
    @Singleton
    @Named("wallpaper_catappult_public_key")
    fun providesBillingKey(): String =
            "YOUR_CATAPPULT_PUBLIC_KEY"

    /**
     * Dagger matches the two qualified parameters to the named client and host. The Gson converter
     * turns response bodies into model objects, and the RxJava2 adapter lets UnsplashApi methods
     * return Rx types.
     */
    @Provides
    @Singleton
    fun provideUnsplashApi(@Named("unsplash_client") client: OkHttpClient,
                           @Named("unsplash_base_host") baseHost: String):
            UnsplashApi = Retrofit.Builder()
            .baseUrl(baseHost)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(UnsplashApi::class.java)

    /**
     * The collections repository is the injected singleton, so Unsplash shares its collection
     * cache with every other consumer of CollectionsRepository.
     */
    @Provides
    @Singleton
    fun providesUnsplashWallpapers(api: UnsplashApi, collectionsRepository: CollectionsRepository): UnsplashWallpapers {
        val scheduler = Schedulers.io()
        // Starts with an empty wallpaper list and does its work on the io scheduler; the trailing
        // 1 is passed through unchanged.
        val photoRepository = PhotosRepository(
                RemotePhotoRepository(api),
                ArrayList<Wallpaper>(),
                scheduler,
                1)
        return Unsplash(
                photosRepository = photoRepository,
                collectionsRepository = collectionsRepository)
    }

    /**
     * The same UnsplashApi is used directly by CollectionsRepository and inside the remote list
     * repository. The list starts empty, and the cache starts as an empty mutable map owned by
     * this single instance.
     */
    @Provides
    @Singleton
    fun providesCollectionsRepository(api: UnsplashApi): CollectionsRepository =
            CollectionsRepository(
                    api = api,
                    scheduler = Schedulers.io(),
                    collectionList = BaseRepository(RemoteCollectionsListRepository(api),
                            ArrayList(),
                            Schedulers.io(),
                            1),
                    collectionCache = mutableMapOf())

    /**
     * Shares the DownloadManager singleton with AndroidDownloadManager, so both talk to the same
     * system service handle.
     */
    @Provides
    @Singleton
    fun providesDownloadWaiter(downloadManager: DownloadManager): DownloadWaiter =
            DownloadWaiter(downloadManager = downloadManager)

    /**
     * If the system returns null for this service, the cast to a non-null DownloadManager throws
     * at injection time.
     */
    @Provides
    @Singleton
    fun providesDownloadManager(context: Context): DownloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * The provider choice comes from the build config value and is passed with the Context and key
     * to the factory, which picks the Billing implementation.
     */
    @Provides
    @Singleton
    fun providesBilling(@Named("wallpaper_catappult_public_key") catappultKey: String,
                        context: Context): Billing =
            BillingFactory.create(BuildConfig.BILLING_PROVIDER, context, catappultKey)

    /**
     * Setting wallpapers runs on the computation scheduler, unlike the repositories, which use io.
     * The download manager here is the app's wrapper singleton, not the raw system service.
     */
    @Provides
    @Singleton
    fun providesWallpapersInteractor(unsplashWallpapers: UnsplashWallpapers,
                                     context: Context,
                                     downloadManager: AndroidDownloadManager
    ): WallpapersInteractor =
            WallpapersInteractor(
                    wallpaperService = AndroidDownloadWallpaperService(
                            wallpaperManager = WallpaperManager.getInstance(context),
                            downloadManager = downloadManager,
                            scheduler = Schedulers.computation()),
                    wallpaperLoader = AndroidWallpaperLoader(context),
                    wallpapers = unsplashWallpapers)


    /**
     * Environment.DIRECTORY_DOWNLOADS is a standard directory name rather than an absolute path,
     * so resolving it to a location is left to AndroidDownloadManager.
     */
    @Provides
    @Singleton
    fun providesAndroidDownloadManager(downloadManager: DownloadManager,
                                       downloadWaiter: DownloadWaiter): AndroidDownloadManager =
            AndroidDownloadManager(
                    downloadManager = downloadManager,
                    cacheDirectory = Environment.DIRECTORY_DOWNLOADS,
                    downloadWaiter = downloadWaiter)


    /**
     * Receives the shared WallpaperAnalytics and DonationAnalytics singletons, so events they log
     * are the same objects used by the discover and featured screens.
     */
    @Provides
    @Singleton
    fun providesWallpaperDetailsAnalytics(firebaseAnalytics: FirebaseAnalytics,
                                          wallpaperAnalytics: WallpaperAnalytics,
                                          donationAnalytics: DonationAnalytics): WallpaperDetailsAnalytics =
            WallpaperDetailsAnalytics(
                    analytics = firebaseAnalytics,
                    wallpaperAnalytics = wallpaperAnalytics,
                    donationAnalytics = donationAnalytics
            )

    /**
     * Same three shared dependencies as the details analytics, passed in a different parameter
     * order.
     */
    @Provides
    @Singleton
    fun providesDiscoverAnalytics(firebaseAnalytics: FirebaseAnalytics,
                                  donationAnalytics: DonationAnalytics,
                                  wallpaperAnalytics: WallpaperAnalytics): DiscoverAnalytics =
            DiscoverAnalytics(
                    analytics = firebaseAnalytics,
                    donationAnalytics = donationAnalytics,
                    wallpaperAnalytics = wallpaperAnalytics)

    /**
     * Depends only on the shared FirebaseAnalytics, so it can be built before any screen-level
     * analytics that need it.
     */
    @Provides
    @Singleton
    fun providesDonationAnalytics(firebaseAnalytics: FirebaseAnalytics): DonationAnalytics =
            DonationAnalytics(
                    analytics = firebaseAnalytics)

    /**
     * Reuses the shared WallpaperAnalytics singleton rather than creating its own.
     */
    @Provides
    @Singleton
    fun providesFeaturedWallpapersAnalytics(firebaseAnalytics: FirebaseAnalytics,
                                            wallpaperAnalytics: WallpaperAnalytics): FeaturedWallpapersAnalytics =
            FeaturedWallpapersAnalytics(
                    analytics = firebaseAnalytics,
                    wallpaperAnalytics = wallpaperAnalytics)

    /**
     * A leaf of the analytics graph that four other providers inject.
     */
    @Provides
    @Singleton
    fun providesWallpaperAnalytics(firebaseAnalytics: FirebaseAnalytics): WallpaperAnalytics =
            WallpaperAnalytics(
                    analytics = firebaseAnalytics)

    /**
     * Also built on the shared WallpaperAnalytics singleton.
     */
    @Provides
    @Singleton
    fun providesCollectionsAnalytics(firebaseAnalytics: FirebaseAnalytics,
                                     wallpaperAnalytics: WallpaperAnalytics): CollectionsAnalytics =
            CollectionsAnalytics(
                    analytics = firebaseAnalytics,
                    wallpaperAnalytics = wallpaperAnalytics)

    /**
     * The parameter named wallpaperAnalytics is the FeaturedWallpapersAnalytics singleton, and it
     * is passed as wallpapersAnalytics.
     */
    @Provides
    @Singleton
    fun providesHomeAnalytics(wallpaperAnalytics: FeaturedWallpapersAnalytics,
                              collectionsAnalytics: CollectionsAnalytics): HomeAnalytics =
            HomeAnalytics(
                    wallpapersAnalytics = wallpaperAnalytics,
                    collectionsAnalytics = collectionsAnalytics)

    /**
     * Uses the constructor's context field directly; this is the same object provideContext
     * returns.
     */
    @Provides
    @Singleton
    fun providesFirebaseAnalytics(): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

    /**
     * Holds the singleton interactor, so every list source it creates shares one wallpaper service
     * and repository.
     */
    @Provides
    @Singleton
    fun providesWallpapersListSourceFactory(wallpaperInteractor: WallpapersInteractor): WallpapersListSourceFactory =
            WallpapersListSourceFactory(
                    wallpapersInteractor = wallpaperInteractor
            )

    /**
     * Gets the same FirebaseAnalytics instance as every other analytics provider in this module.
     */
    @Provides
    @Singleton
    fun providesAnalyticsLifecycleCallback(analytics: FirebaseAnalytics): AnalyticsLifecycleCallback =
            AnalyticsLifecycleCallback(analytics)
}
