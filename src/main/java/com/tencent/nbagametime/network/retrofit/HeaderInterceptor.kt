/*
 * Adds LoginManager's cookie string as a cookie header to every request on the main client;
 * addHeader appends rather than replacing any existing cookie header.
 */
package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.manager.login.LoginManager
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response  {
        val newHeader = chain.request().newBuilder()
                .addHeader("cookie", LoginManager.getInstance().getCookieString())
                .build()
        return chain.proceed(newHeader)
    }
}
