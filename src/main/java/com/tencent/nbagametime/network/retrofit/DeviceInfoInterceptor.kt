/*
 * Adds ten device fields from DeviceConfig as query parameters to each request. It then signs the
 * resulting path and query and appends the result as sig before passing the request on.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tencent.nbagametime.network.retrofit

import com.tencent.nbagametime.network.sign
import com.tencent.nbagametime.utils.DeviceConfig
import okhttp3.Interceptor
import okhttp3.Response

class DeviceInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        // addQueryParameter appends, so if the url already has a parameter with the same name, it
        // stays and a second copy is added.
        var urlBuilder = originRequest.url().newBuilder()
        urlBuilder =
            urlBuilder.addQueryParameter("network", DeviceConfig.getDefaultInstance().deviceBean.network)
        urlBuilder = urlBuilder.addQueryParameter("from", DeviceConfig.getDefaultInstance().deviceBean.from)
        urlBuilder = urlBuilder.addQueryParameter("os", DeviceConfig.getDefaultInstance().deviceBean.os)
        urlBuilder = urlBuilder.addQueryParameter("guid", DeviceConfig.getDefaultInstance().deviceBean.guid)
        urlBuilder = urlBuilder.addQueryParameter("deviceId", DeviceConfig.getDefaultInstance().deviceBean.deviceId)
        urlBuilder = urlBuilder.addQueryParameter("appvid", DeviceConfig.getDefaultInstance().deviceBean.appvid)
        urlBuilder = urlBuilder.addQueryParameter("appver", DeviceConfig.getDefaultInstance().deviceBean.appver)
        urlBuilder = urlBuilder.addQueryParameter("height", DeviceConfig.getDefaultInstance().deviceBean.height)
        urlBuilder = urlBuilder.addQueryParameter("width", DeviceConfig.getDefaultInstance().deviceBean.width)
        urlBuilder = urlBuilder.addQueryParameter("osvid", DeviceConfig.getDefaultInstance().deviceBean.osvid)
        val url = urlBuilder.build()

        // Sign everything after the host
        val urlString = url.url().toString()
        // Index 1 of the split is the path plus query, including the device fields just added,
        // e.g. /v1/x?a=1&network=...
        val urlList = urlString.split(url.host())
        val sig = sign("${urlList[1]}")
        // sig is added after signing, so it is not part of the signed text.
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
