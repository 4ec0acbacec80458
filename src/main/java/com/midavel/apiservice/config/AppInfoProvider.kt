package com.midavel.apiservice.config

/**
 * The app's identity and device values that the API layer sends with each request (signing
 * params, headers). The app sets one on NbaApiConfig at start.
 */
interface AppInfoProvider {
    fun isNewUser(): Int
    fun appVersion(): String
    fun appKey(): String
    fun accessKey(): String
    fun channel(): String
    fun osType(): Int
    fun osVersion(): String
    fun installId(): String
    fun network(): String
    fun deviceId(): String
    fun getSensorsDeviceId(): String

    /**
     * Request time in seconds, sent as "t" and covered by the sign.
     */
    fun time(): String = (System.currentTimeMillis() / 1000).toString()
}
