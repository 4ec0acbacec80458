/*
 * Exposes cookie clearing, which wipes both CacheCookieJar's memory and its persisted cookies.
 */
package com.midavel.apiservice.okhttp

object NbaCookieManager {

    fun clearCookies() {
        CacheCookieJar.clearCookie()
    }
}
