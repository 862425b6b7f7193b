/*
 * Writes two debug log lines around each call: the method and URL before the request is passed on,
 * and the response code with the URL after it returns. An exception from proceed passes through
 * without the second line.
 */
package com.renvavio.base.wallpapers.utils

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and the code of its response.
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method()} ${request.url()}")
        val response = chain.proceed(request)
        Log.d(TAG, "<-- ${response.code()} ${request.url()}")
        return response
    }

    companion object {
        private val TAG = LogInterceptor::class.java.simpleName
    }
}
