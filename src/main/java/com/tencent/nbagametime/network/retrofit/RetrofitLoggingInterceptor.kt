package com.tencent.nbagametime.network.retrofit

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request of the Retrofit clients as it leaves (method, url with the parameters the
 * interceptors before it added) and its answer (status, time taken).
 */
class RetrofitLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }

    private companion object {
        const val TAG = "Retrofit"
    }
}
