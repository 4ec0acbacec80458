/*
 * Sets the AMap location client's API key from a trimmed string, ignoring null or blank input and
 * discarding any exception the SDK call throws.
 */
package com.tencent.nbagametime.amap

import com.amap.api.location.AMapLocationClient

object AmapSdkKeyInjector {

    fun applyIfPresent(key: String?) {
        val trimmed = key?.trim()
        if (trimmed.isNullOrEmpty()) {
            return
        }
        runCatching {
            AMapLocationClient.setApiKey(trimmed)
        }
    }
}
