/*
 * Stores the body of each successful POST response on disk, keyed by URL plus request body, and
 * replays it when a later identical POST fails. intercept proceeds with the call and sends
 * successful POSTs through cachePostResponse. That method reads the body, hands it to CacheManager
 * on a background thread, and rebuilds the response around the text. On failure, intercept asks
 * loadCachedResponse for a stored copy, while other methods pass through unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.apiservice.cache

import android.content.Context
import android.util.Log
import com.midavel.apiservice.okhttp.CacheManager
import com.midavel.apiservice.tools.APiLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.nio.charset.Charset

class CacheInterceptor(private val context: Context) : Interceptor {

    /**
     * Exceptions from proceeding and from caching both land in the catch below, so a POST whose
     * caching throws also falls back to the stored entry.
     */
    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        APiLogger.d("Interceptor index", "CacheInterceptor")
        var request = chain.request()

        try {
            var response = chain.proceed(request)

            // Only 2xx responses are stored, so an error body never overwrites a cached one.
            if (response.isSuccessful) {
                response = cachePostResponse(response, request)
            }

            return response
        } catch (e: Exception) {
            Log.e("intercept_Cache", "request", e)
            // On network failure, POST requests fall back to the cached response
            if (isPostRequest(request)) {
                // The fallback is a synthetic 200 OK HTTP/1.1 JSON response. With no cached entry,
                // the original exception is rethrown.
                return loadCachedResponse(request) ?: throw e
            } else {
                throw e
            }
        }
    }

    private fun loadCachedResponse(request: Request): Response? {
        // Uses the same key that cachePostResponse stored under, so a POST without a body finds
        // nothing and yields null.
        val resStr = cacheKey(request) ?: return null
        CacheManager.getInstance(context)?.getCache(resStr)?.let { resDataStr ->
            return Response.Builder().code(200)
                .body(ResponseBody.create(MediaType.parse("application/json"), resDataStr)).request(request)
                .message("OK").protocol(Protocol.HTTP_1_1).build()
        }
        return null
    }

    private fun replaceBody(response: Response, body: String): Response {
        // Keeps the original content type when there is one and assumes JSON otherwise.
        val contentType = response.body()?.contentType()
        val newBody = ResponseBody.create(contentType ?: MediaType.parse("application/json"), body)
        return response.newBuilder().body(newBody).build()
    }

    @Throws(IOException::class)
    private fun cachePostResponse(response: Response, request: Request): Response {
        var mResponse = response
        if (isPostRequest(request)) {
            val key = cacheKey(request) ?: return mResponse
            val resDataStr = getResponseBodyString(response)
            APiLogger.d(TAG, "resDataStr POST = $resDataStr")
            CacheManager.getInstance(context)?.putCacheAsync(key, resDataStr)
            // Reading the body as a string consumes it, so the response must be rebuilt around the
            // text before it goes downstream.
            mResponse = replaceBody(mResponse, resDataStr)

        }

        return mResponse
    }

    private fun isPostRequest(request: Request): Boolean = request.method == "POST"

    /** A POST's cache key is its URL and its body; without a body there is none. */
    private fun cacheKey(request: Request): String? =
        getRequestBodyString(request)?.let { "${request.url}\n$it" }

    private fun getRequestBodyString(request: Request): String? {
        // Serialises the body into a buffer so it can be read as UTF-8 text.
        val body = request.body ?: return null
        val buffer = okio.Buffer()
        body.writeTo(buffer)
        return buffer.readString(mUTF8)
    }

    /**
     * A missing body gives an empty string, which putCache declines to store.
     */
    private fun getResponseBodyString(response: Response): String = response.body?.string() ?: ""

    companion object {
        private const val TAG = "intercept_Cache"
        private val mUTF8: Charset = Charset.forName("UTF-8")
    }


}
