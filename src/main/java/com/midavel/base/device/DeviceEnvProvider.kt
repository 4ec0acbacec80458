/*
 * Supplies device and app environment values: OS type and version, app version, a persistent
 * device ID, network state, model and a DRM ID. Two consent flags gate the ID and network lookups,
 * so getDeviceId returns "" and getNetWork returns "UNKNOWN" until an agree method has run. Both
 * results are then cached in fields for the process, and the device ID is also kept in shared
 * preferences across restarts.
 */
package com.midavel.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.media.MediaDrm
import android.os.Build
import android.util.Log
import java.util.UUID

object DeviceEnvProvider {

    /*
     * 是否同意了用户协议和权限。默认false，当用户同意后，值变为true
     */
    private var isAgreeUserPrivacyAndPermission = false

    //仅仅是同意了用户协议和隐私政策
    private var isJustAgreeUserPrivacy = false

    /**
     * Empty means not yet resolved, so an empty lookup result is retried on the next call.
     */
    private var deviceId: String = ""
    private var versionName: String = ""
    private var network: String = ""

    fun osType(): Int = 1 //Android

    fun osVersion(): String {
        val release = Build.VERSION.RELEASE
        Log.i(LogTag, "osVersion = $release")
        return release
    }

     fun getVersionName(context: Context): String {
        // Uses the field when non-empty; otherwise it asks the package manager, and a null
        // versionName or any failure gives "".
        val version = if (versionName.isNotEmpty()) {
            versionName
        } else {
            try {
                val packageInfo: PackageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)
                packageInfo.versionName ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        Log.i(LogTag, "VersionName = $version")
        return version
    }


    //判断是否同意了隐私政策
    val isAgreePrivacyAgreement: Boolean
        get() = isAgreeUserPrivacyAndPermission

    //仅同意用户隐私
    fun agreeUserPrivacy() {
        isJustAgreeUserPrivacy = true
    }

    //同意用户协议、隐私和权限
    fun agreePermissionAndUserPrivacy() {
        Log.i(LogTag, "agreePrivacyAgreement ")
        isJustAgreeUserPrivacy = true
        isAgreeUserPrivacyAndPermission = true
    }

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        debug("getDeviceId deviceId:${deviceId} ${isJustAgreeUserPrivacy}")
        // agreePermissionAndUserPrivacy also sets this flag, so either agree call unlocks the ID.
        if (!isJustAgreeUserPrivacy) {
            return ""
        }
        if (deviceId.isNotEmpty()) {
            return deviceId
        }
        deviceId = getCustomDeviceID(context)
        return deviceId
    }


    @SuppressLint("ApplySharedPref")
    private fun getCustomDeviceID(context: Context): String {
        val sPref = context.getSharedPreferences(ENV_CACHE_PATH, Context.MODE_PRIVATE)
        // A stored ID is reused so it stays stable across restarts; only when none is stored is
        // one generated and saved asynchronously.
        var uuid = sPref.getString(UUID_CACHE_KEY, "") ?: ""
        if (uuid.isNullOrEmpty()) {
            val editor = context.getSharedPreferences(ENV_CACHE_PATH, Context.MODE_PRIVATE).edit()
            uuid = DeviceIdUtil.getDeviceId(context)
            editor.putString(UUID_CACHE_KEY, uuid)
            editor.apply()
        }
        return uuid
    }


    fun getNetWork(context: Context): String {
        if (!isAgreeUserPrivacyAndPermission) {
            return "UNKNOWN"
        }
        // Only a real state is reused; a failed lookup returns "UNKNOWN" without storing it, so
        // the next call tries again.
        if (network != "UNKNOWN" && network.isNotEmpty()) {
            debug("getNetWork 缓存状态 $network")
            return network
        }
        return try {
            val stateString = NetworkUtil.getStateString(context)
            debug("getNetWork $stateString")
            network = stateString
            stateString
        } catch (e: Exception) {
            "UNKNOWN"
        }
    }

    fun getDeviceModel(): String {
        // Trims characters at or below a space from both ends; a null model gives "".
        return Build.MODEL?.trim { it <= ' ' } ?: ""
    }

    fun getDrmID(): String {
        try {
            // Widevine DRM scheme UUID
            val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            val mediaDrm = MediaDrm(widevineUuid)
            val drmIDArray = try {
                mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                // Runs even if the read throws; close is used from API 28, release before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mediaDrm.close() else mediaDrm.release()
            } ?: return ""
            val hexString = StringBuilder()
            for (b in drmIDArray) {
                // Each byte becomes two lowercase hex digits, for example byte -1 gives "ff".
                hexString.append(String.format("%02x", b))
            }
            return hexString.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (error: Error) {
            error.printStackTrace()
        }
        return ""
    }

}
