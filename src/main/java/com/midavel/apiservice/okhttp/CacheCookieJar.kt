/*
 * Keeps the cookies of the latest response for OkHttp in memory and in a shared-preferences
 * persistor, and mirrors them into the WebView cookie store. Each save replaces the whole set
 * rather than merging. Loading ignores the request URL, so every request gets the same unexpired
 * cookies. The in-memory list is read first, and the persistor is used only when that list is
 * empty, for example after a restart.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.midavel.apiservice.okhttp

import android.util.Log
import android.webkit.CookieManager
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.midavel.apiservice.config.NbaApiConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object CacheCookieJar : CookieJar {
    const val TAG = "NbaCookieJar"
    @Volatile
    private var cache: MutableList<Cookie> = mutableListOf()
    /**
     * Built when the object is first touched, so NbaApiConfig.context must be set before then or
     * the !! throws.
     */
    private val sharedPrefsCookie : SharedPrefsCookiePersistor = SharedPrefsCookiePersistor(NbaApiConfig.context!!)

    fun clearCookie() {
        cache.clear()
        sharedPrefsCookie.clear()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        Log.i("CookieJar", "saveFromResponse url:" + url.url())
        for (cookie in cookies) {
            Log.i("CookieJar", "name:" + cookie.name())
        }
        synCookies(cookies)
        // A response carrying cookies a and b entirely replaces an earlier set of c and d, in
        // memory and in the persistor.
        cache = cookies.toMutableList()
        sharedPrefsCookie.clear()
        sharedPrefsCookie.saveAll(cookies)
        Log.e("CookieJar", "saveFromResponse end")
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        Log.i("CookieJar", "loadForRequest url:" + url.url())
        val now = System.currentTimeMillis()
        val list = (if (cache.isEmpty()) {
            sharedPrefsCookie.loadAll()
        } else {
            cache
        }).filter { it.expiresAt() >= now }
        for (cookie in list) {
            Log.i("CookieJar", "name:" + cookie.name())
        }
        Log.i("CookieJar", "loadForRequest end")
        return list
    }

    // Replaces the WebView cookie store content with the given cookies.
    private fun synCookies(mutableList: List<Cookie>) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Clears every WebView cookie, not only this host's. After that only name=value pairs are
        // written, so domain, path and expiry are not carried over.
        cookieManager.removeAllCookie()
        for (cookie in mutableList) {
            cookieManager.setCookie(
                "http://m.sports.example",
                "${cookie.name()}=${cookie.value()}"
            )
        }
        cookieManager.flush()
        Log.e(TAG, "cookieManager cookies  ${mutableList.size}")
    }

    /**
     * Reads from the persistor, not from memory. Cookies a=1 and b=2 yield "a=1; b=2", and an
     * empty store yields an empty string.
     */
    fun getCookies(): String {
        val list = sharedPrefsCookie.loadAll()
        val sb = StringBuilder()
        list.forEachIndexed { index, cookie ->
            if (index > 0) {
                sb.append("; ")
            }
            sb.append(cookie.name())
            sb.append("=")
            sb.append(cookie.value())
            sb.append("")
        }
        return sb.toString()
    }

    fun restoreCookies() {
        val list = sharedPrefsCookie.loadAll()
        synCookies(list)
    }
}
