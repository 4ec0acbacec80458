/*
 * An OkHttp interceptor that passes any request other than a Merkle GET through unchanged. For a
 * Merkle GET it rebuilds the URL twice, first adding uuid and t and then adding the computed sign,
 * and proceeds with the rewritten request.
 */
package com.midavel.apiservice.interceptor

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.tools.APiLogger
import com.midavel.apiservice.tools.isMerkleGetRequest
import com.midavel.apiservice.tools.toMD5
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the Merkle GET requests, which NbaRequestSignInterceptor leaves unsigned: adds the
 * Merkle uuid and "t", then "sign" = MD5 of the sorted "name=value;" query pairs + secret + t.
 */
class MerkleSignInterceptor : Interceptor {
    companion object {
        private const val TAG = "intercept_Sign_Merkle"
    }

    override fun intercept(chain: Interceptor.Chain): Response = with(chain.request()) {
        if (!isMerkleGetRequest) {
            return@with chain.proceed(this)
        }
        // Without an AppInfoProvider, t falls back to the current time in seconds.
        val t = NbaApiConfig.appInfoProvider?.time() ?: (System.currentTimeMillis() / 1000).toString()
        val url = url.newBuilder()
            .addQueryParameter("uuid", NbaApiConfig.MK_UUID)
            .addQueryParameter("t", t)
            .build()
        val signStr = StringBuilder()
        // Names are sorted so the sign does not depend on parameter order, and uuid and t are
        // included. A repeated name appears once, with its first value. For example, b=2&a=1 gives
        // "a=1;b=2;t=…;uuid=…;".
        url.queryParameterNames.sorted().forEach { signStr.append("$it=${url.queryParameter(it)};") }
        signStr.append(NbaApiConfig.MK_SECRET_KEY).append(t)
        // sign is added last, so it is not part of its own input.
        val signed = url.newBuilder().addQueryParameter("sign", signStr.toString().toMD5()).build()
        APiLogger.i(TAG, "merkle signRequest url: $signed")
        chain.proceed(newBuilder().url(signed).build())
    }
}
