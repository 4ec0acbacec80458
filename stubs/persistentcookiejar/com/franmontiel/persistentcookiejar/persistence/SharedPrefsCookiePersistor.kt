// Stand-in for com.franmontiel:PersistentCookieJar (jitpack only, not served): keeps OkHttp
// cookies in SharedPreferences, one entry per cookie in its Set-Cookie form.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SharedPrefsCookiePersistor(context: Context) {

    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { value ->
        val text = value as? String ?: return@mapNotNull null
        val domain = Regex("(?i)domain=([^;]+)").find(text)?.groupValues?.get(1)?.trim() ?: return@mapNotNull null
        val url = "https://$domain/".toHttpUrlOrNull() ?: return@mapNotNull null
        Cookie.parse(url, text)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            // Adding a domain attribute makes a host-only cookie reload as a domain cookie; the
            // library's serialized form keeps the host-only flag.
            editor.putString(key(cookie), cookie.toString() + "; domain=" + cookie.domain)
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private fun key(cookie: Cookie) =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
