/*
 * Adds the Unsplash Client-ID authorization, built from the BuildConfig access key, to every
 * request passing through the OkHttp chain.
 */
package com.renvavio.base.wallpapers.authentication

import com.renvavio.base.wallpaper.unsplash.UnsplashApi
import com.renvavio.wallpapers.BuildConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every Unsplash request with the app's access key.
 */
class AuthenticationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value this header already had.
        return chain.proceed(
            chain.request().newBuilder()
                .header(UnsplashApi.AUTHORIZATION_HEADER_KEY, "Client-ID ${BuildConfig.UNSPLASH_API_KEY}")
                .build()
        )
    }
}
