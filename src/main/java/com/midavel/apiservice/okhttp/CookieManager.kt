/*
 * Acts as OkHttp's single cookie jar. The cookies from each response replace both the in-memory
 * list and the SharedPreferences-backed store, and are also copied into the WebView cookie store.
 * Requests read the memory list, fall back to the persisted cookies when that list is empty, and
 * drop expired ones. Startup reads NbaApiConfig.application, so that must be set before the object
 * is first used.
 */
package com.midavel.apiservice.okhttp

import android.util.Log
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.midavel.apiservice.config.NbaApiConfig
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object CookieManager : CookieJar {

    private val persistor: SharedPrefsCookiePersistor

    @Volatile
    private var cachedCookies: MutableList<Cookie> = mutableListOf()

    init {
        val app = NbaApiConfig.application!!
        persistor = SharedPrefsCookiePersistor(app)
    }

    fun clear() {
        cachedCookies.clear()
        persistor.clear()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        Log.i("CookieJar", "saveFromResponse url:" + url.toUrl().toString())
        for (cookie in cookies) {
            Log.i("CookieJar", "name:" + cookie.name)
        }
        //同步Cookie到WebView
        syncToWebView(cookies)

        //保存到内存中
        cachedCookies = cookies.toMutableList()
        //保存到SharedPreference中
        persistor.clear()
        persistor.saveAll(cookies)
        Log.e("CookieJar", "saveFromResponse end")
    }

    //请求前获取Cookie
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        Log.i("CookieJar", "loadForRequest url:" + url.toUrl().toString())
        // Memory wins whenever it is not empty. The expiry filter only shapes the returned list,
        // so expired cookies stay cached. For example, a cookie with expiresAt 1000 is dropped
        // once the clock reads 1000.
        val cookies = (if (cachedCookies.isEmpty()) persistor.loadAll() else cachedCookies)
            .filter { it.expiresAt > System.currentTimeMillis() }
        for (cookie in cookies) {
            Log.i("CookieJar", "name:" + cookie.name)
        }
        Log.e("CookieJar", "loadForRequest end")
        return cookies
    }

    //同步Cookie到WebView
    private fun syncToWebView(cookies: List<Cookie>) {
        val domain = "http://m.sports.example"
        val cookieManager = android.webkit.CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Removing every WebView cookie first leaves only the given ones. Each is set for one
        // fixed domain as plain name=value, with no path or expiry.
        cookieManager.removeAllCookie()
        for (cookie in cookies) {
            val cookieString = cookie.name + "=" + cookie.value
            cookieManager.setCookie(domain, cookieString)
        }
        cookieManager.flush()
        Log.e("NbaCookieJar", "cookieManager cookies count " + cookies.size)
    }

    fun restoreCookies() {
        // 从SP中恢复cookie并同步到WebView
        val cookies = persistor.loadAll()
        syncToWebView(cookies)
    }
}
