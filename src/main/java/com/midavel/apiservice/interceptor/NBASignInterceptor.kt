/*
 * Rewrites outgoing GET and POST requests so that their URLs carry app and device parameters, a
 * time value t and an MD5 sign. Other methods and Merkle GET requests pass through unchanged.
 * intercept chooses which requests to rewrite and hands them to signGet. signGet first appends the
 * base params and t through appendBaseParams, then addGetSign hashes the whole query and appends
 * sign. Every provider value is read from NbaApiConfig.appInfoProvider at the time of the call.
 */
package com.midavel.apiservice.interceptor

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.tools.APiLogger
import com.midavel.apiservice.tools.isMerkleGetRequest
import com.midavel.apiservice.tools.toMD5
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NBASignInterceptor : Interceptor {
    companion object {
        private const val TAG = "intercept_Sign_NBA"
    }

    override fun intercept(chain: Interceptor.Chain): Response = with(chain.request()) {
        // Merkle GET 请求不加签
        if (isMerkleGetRequest) {
            return@with chain.proceed(this)
        }

        // POST goes through the same URL-only signing as GET, so a POST body is left as it is and
        // never enters the signature.
        val originRequest = when (method) {
            "POST" -> signGet(this)
            "GET" -> signGet(this)
            else -> this
        }
        // proceed
        chain.proceed(originRequest)
    }

    private fun signGet(originRequest: Request): Request {
        // Order matters: the base params and t must already be in the URL before addGetSign reads
        // its query, or they would be left out of the hash.
        val newHttpUrl = addGetSign(appendBaseParams(originRequest.url.newBuilder()))
        val newRequest = originRequest.newBuilder().url(newHttpUrl).build()
        return newRequest
    }

    private fun addGetSign(newHttpUrl: HttpUrl): HttpUrl {
        // Takes every query name now in the URL, both the original ones and the added ones, in
        // ascending string order. queryParameterNames is a set, so a repeated name is listed once,
        // and queryParameter gives only its first value.
        val keys = newHttpUrl.queryParameterNames.sorted()
        val signParamsSb = StringBuilder()

        keys.forEach {
            signParamsSb.append("$it=${newHttpUrl.queryParameter(it)};")
        }

        // The signed text is the sorted pairs, then the access key, then t. For example, a query
        // of just a=1 and t=5 with key K would give a=1;t=5;K5.
        val signStr = StringBuilder()
            .append(signParamsSb)
            .append(NbaApiConfig.appInfoProvider?.accessKey())
            .append(newHttpUrl.queryParameter("t"))
            .toString()
        val md5 = signStr.toMD5()
        // sign is added after hashing, so it is not part of the signed text.
        val httpUrl = newHttpUrl.newBuilder()
            .addQueryParameter("sign", md5)
            .build()

        APiLogger.i(TAG, "nba get sign MD5: $md5")
        APiLogger.i(TAG, "nba get url: ${httpUrl.toUrl()}")
        return httpUrl
    }

    /**
     * Builds seven pairs; a missing provider or a null value becomes an empty string for every key
     * except os_type.
     */
    private fun getBaseParams(): ArrayList<Pair<String, String>> {
        val appKey = NbaApiConfig.appInfoProvider?.appKey() ?: ""
        val osType = (NbaApiConfig.appInfoProvider?.osType()).toString()
        val osVersion = NbaApiConfig.appInfoProvider?.osVersion() ?: ""
        val appVersion = NbaApiConfig.appInfoProvider?.appVersion() ?: ""
        val installId = NbaApiConfig.appInfoProvider?.installId() ?: ""
        val network = NbaApiConfig.appInfoProvider?.network() ?: ""
        val deviceId = NbaApiConfig.appInfoProvider?.deviceId() ?: ""

        val base: ArrayList<Pair<String, String>> = ArrayList()
        base.add(Pair("app_key", appKey))
        base.add(Pair("os_type", osType))
        base.add(Pair("os_version", osVersion))
        base.add(Pair("app_version", appVersion))
        base.add(Pair("install_id", installId))
        base.add(Pair("network", network))
        base.add(Pair("device_id", deviceId))
        return base
    }

    private fun appendBaseParams(newBuilder: HttpUrl.Builder): HttpUrl {
        val logArrayList = getBaseParams()
        logArrayList.forEach { pair -> newBuilder.addQueryParameter(pair.first, pair.second) }
        // t comes from the provider's time() and is appended after the base params; addGetSign
        // later reads it back from the URL.
        newBuilder.addQueryParameter("t", NbaApiConfig.appInfoProvider?.time())
        return newBuilder.build()
    }
}
