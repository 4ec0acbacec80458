/*
 * Signs every outgoing request, whatever its HTTP method, except Merkle GET requests. It appends
 * eight app and device parameters, a time value t and an MD5 sign to the URL. intercept hands the
 * request to signGet, which appends the base params and t through appendBaseParams. addGetSign
 * then hashes the text from buildSignStr and adds sign. The signed text holds only the base
 * parameters, read again from the provider, plus the access key and t; other query parameters of
 * the request are not hashed.
 */
package com.midavel.apiservice.interceptor

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.tools.APiLogger
import com.midavel.apiservice.tools.isMerkleGetRequest
import com.midavel.apiservice.tools.toMD5
import java.nio.charset.Charset
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NbaRequestSignInterceptor : Interceptor {
    companion object {
        private const val TAG = "intercept_Sign_NBA"
        private val UTF8: Charset = Charset.forName("UTF-8")
    }

    /**
     * signProvider is this same instance, so calls through it are ordinary calls on this object.
     */
    private val signProvider = this

    override fun intercept(chain: Interceptor.Chain): Response = with(chain.request()) {
        APiLogger.i("Interceptor index", "NbaRequestSignInterceptor")
        // Merkle GET 请求不加签
        if (isMerkleGetRequest) {
            return@with chain.proceed(this)
        }

        // 根据method判断
        val originRequest = when (method) {
            "GET" -> signProvider.signGet(this)
            "PUT" -> signProvider.signGet(this)
            "POST" -> signProvider.signGet(this)
            "DELETE" -> signProvider.signGet(this)
            else -> signProvider.signGet(this)
        }
        // proceed
        chain.proceed(originRequest)
    }

    /**
     * 为GET请求加签
     */
    fun signGet(originRequest: Request): Request {
        // t must be in the URL before addGetSign runs, since buildSignStr reads t from it.
        val newHttpUrl = addGetSign(appendBaseParams(originRequest.url.newBuilder()))
        val newRequest = originRequest.newBuilder().url(newHttpUrl).build()
        return newRequest
    }

    private fun addGetSign(newHttpUrl: HttpUrl): HttpUrl {
        val signString = buildSignStr(newHttpUrl)
        val md5 = signString.toMD5()
        // sign is appended after hashing, so it is not part of the signed text.
        val httpUrl = newHttpUrl.newBuilder()
            .addQueryParameter("sign", md5)
            .build()

        APiLogger.i(TAG, "nba signString MD5: $md5")
        APiLogger.i(TAG, "nba signRequest url: ${httpUrl.toUrl()}")
        return httpUrl
    }

    private fun buildSignStr(newHttpUrl: HttpUrl): String {
        // Calls getBaseParams again rather than reading the URL, so the signed values are whatever
        // the provider returns at this moment.
        val keys = getBaseParams()
        val signParamsSb = StringBuilder()

        //拼接字符串
        if (keys.size > 1) {
            // Sorting by key gives the order app_key, app_version, channel, device_id, install_id,
            // network, os_type, os_version. Each pair is written as key=value;, and the text ends
            // directly with the access key and t. For example, it ends os_version=14;AK1700 for
            // key AK and t 1700.
            keys.sortBy { it.first }
        }
        for ((k, y) in keys) {
            signParamsSb.append("$k=$y;")
        }

        val signString = StringBuilder()
            .append(signParamsSb)
            .append(NbaApiConfig.appInfoProvider?.accessKey())
            .append(newHttpUrl.queryParameter("t"))
            .toString()
        return signString
    }

    /**
     * 获取统一的参数
     */
    private fun getBaseParams(): ArrayList<Pair<String, String>> {
        val appKey = NbaApiConfig.appInfoProvider?.appKey() ?: ""
        val osType = (NbaApiConfig.appInfoProvider?.osType()).toString()
        val osVersion = NbaApiConfig.appInfoProvider?.osVersion() ?: ""
        val appVersion = NbaApiConfig.appInfoProvider?.appVersion() ?: ""
        val installId = NbaApiConfig.appInfoProvider?.installId() ?: ""
        val network = NbaApiConfig.appInfoProvider?.network() ?: ""
        val channel = NbaApiConfig.appInfoProvider?.channel() ?: ""
        val deviceId = NbaApiConfig.appInfoProvider?.deviceId() ?: ""

        // The URL gets the pairs in this insertion order, while buildSignStr re-sorts its own
        // fresh list.
        val base: ArrayList<Pair<String, String>> = ArrayList()
        base.add(Pair("app_key", appKey))
        base.add(Pair("os_type", osType))
        base.add(Pair("os_version", osVersion))
        base.add(Pair("app_version", appVersion))
        base.add(Pair("install_id", installId))
        base.add(Pair("network", network))
        base.add(Pair("channel", channel))
        base.add(Pair("device_id", deviceId))
        return base
    }

    private fun appendBaseParams(newBuilder: HttpUrl.Builder): HttpUrl {
        val logArrayList = getBaseParams()
        logArrayList.forEach { pair ->
            newBuilder.addQueryParameter(
                pair.first,
                pair.second
            )
        }
        // t is appended last, after the eight base params.
        newBuilder.addQueryParameter("t", NbaApiConfig.appInfoProvider?.time())
        return newBuilder.build()
    }
}
