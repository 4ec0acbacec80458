@file:Suppress("DEPRECATION_ERROR")

package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.network.sign
import com.tencent.nbagametime.utils.DeviceConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds device query parameters, then signs the resulting url; on the main client it runs after
 * HeaderInterceptor.
 */
class DeviceInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        var urlBuilder = originRequest.url().newBuilder()
        // addQueryParameter appends, so a request that already has one of these names sends it
        // twice.
        urlBuilder =
            urlBuilder.addQueryParameter("network", DeviceConfig.getInstance().bean.network)
        urlBuilder = urlBuilder.addQueryParameter("from", DeviceConfig.getInstance().bean.from)
        urlBuilder = urlBuilder.addQueryParameter("os", DeviceConfig.getInstance().bean.os)
        urlBuilder = urlBuilder.addQueryParameter("guid", DeviceConfig.getInstance().bean.guid)
        urlBuilder = urlBuilder.addQueryParameter("deviceId", DeviceConfig.getInstance().bean.deviceId)
        urlBuilder = urlBuilder.addQueryParameter("appvid", DeviceConfig.getInstance().bean.appvid)
        urlBuilder = urlBuilder.addQueryParameter("appver", DeviceConfig.getInstance().bean.appver)
        urlBuilder = urlBuilder.addQueryParameter("height", DeviceConfig.getInstance().bean.height)
        urlBuilder = urlBuilder.addQueryParameter("width", DeviceConfig.getInstance().bean.width)
        urlBuilder = urlBuilder.addQueryParameter("osvid", DeviceConfig.getInstance().bean.osvid)
        val url = urlBuilder.build()

        // Sign everything after the host
        val urlString = url.url().toString()
        val urlList = urlString.split(url.host())
        val sig = sign("${urlList[1]}")
        val newUrl = url
                .newBuilder()
                .addQueryParameter("sig", sig)
                .build()

        val newRequest = originRequest
                .newBuilder()
                .url(newUrl)
                .build()
        return chain.proceed(newRequest)
    }
}
