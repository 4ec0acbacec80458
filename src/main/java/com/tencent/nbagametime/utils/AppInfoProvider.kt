/*
 * Gathers device and app details for callers: OS release, install id, the channel given at
 * construction, and network and device id read through DeviceEnvProvider from the application.
 * Keys, version and OS type are fixed values.
 */
package com.tencent.nbagametime.utils

import android.app.Application
import android.os.Build

import com.midavel.base.device.DeviceEnvProvider
import com.tencent.nbagametime.nba.AppConfig

class AppInfoProvider constructor(val application: Application, private val channel: String) {

    fun osVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun installId(): String {
        // A null install id becomes an empty string.
        return AppConfig.getAppInstallId()?.toString() ?: ""
    }

    fun channel(): String {
        return channel
    }

    fun network(): String{
        return DeviceEnvProvider.getNetWork(application)
    }

    fun deviceId(): String {
        return DeviceEnvProvider.getDeviceId(application)
    }

    fun accessKey(): String {
        return "YOUR_ACCESS_KEY"
    }

    fun appKey(): String {
        return "YOUR_APP_KEY"
    }
    fun appVersion(): String {
        return "1.0.0"
    }
    fun osType(): Int {
        return 1
    }
}
