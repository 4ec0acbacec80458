/*
 * Collects device and app details: model, OS name and release, a persisted UUID, screen size,
 * network type, version code, GMT offset and locale. Each getter reads the current value, stores
 * it in its private backing field and returns it. toString prints those backing fields, so it
 * shows only what getters have already read, with empty strings for the rest. The UUID is kept in
 * preferences under one key and is made on its first read.
 */
package com.jalmetec.function.pvcount

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import com.jalmetec.klibrary.base.KbsApp
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DeviceInfo(ctx: Context) {

    companion object {
        @JvmStatic
        fun create(): DeviceInfo {
            // Uses the application instance from KbsApp; the !! throws NullPointerException if
            // that returns null.
            return DeviceInfo(KbsApp.getInstance()!!)
        }
    }

    private val context: Context = ctx

    val device = Build.DEVICE          //手机型号
    val os: String = "Android"              //手机操作系统
    val version = Build.VERSION.RELEASE             //操作系统版本
    private var userValue: String = ""               //GUID
    val user: String
        get() {
            try {
                // guid reads preferences and may write a new UUID; if that throws, the trace is
                // printed and the last value, empty at first, is returned.
                userValue = guid
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return userValue
        }
    private var screenValue: String = ""             //屏幕分辩率
    val screen: String
        get() {
            var dm = DisplayMetrics()  //屏幕分辩率
            dm = context.applicationContext.resources.displayMetrics
            val width = dm.widthPixels
            // Height comes first: a display 1920 pixels tall and 1080 wide gives "1920*1080".
            screenValue = dm.heightPixels.toString() + "*" + width
            return screenValue
        }

    private var networkValue: String = ""           //网络类型
    val network: String
        get() {
            // When not connected, or when the state is null, networkValue is left as it was, so
            // the getter returns the last value seen, or empty on the first call.
            if (NetworkUtil.isConnected(context)) {
                val type = NetworkUtil.getNetState(context)
                if (null != type) {
                    when (type) {
                        NetworkUtil.NetState.NET_2G -> networkValue = "2G网络"
                        NetworkUtil.NetState.NET_3G -> networkValue = "3G网络"
                        NetworkUtil.NetState.NET_4G -> networkValue = "4G网络"
                        NetworkUtil.NetState.NET_WIFI -> networkValue = "WIFI网络"
                        NetworkUtil.NetState.NET_UNKNOWN -> networkValue = "未知网络"
                    }
                }
            }
            return networkValue
        }

    private var buildValue: String = ""              //版本号
    val build: String
        get() {
            buildValue = "" + AppUtil.getVersionCode(context)
            return buildValue
        }


    private var timezoneValue: String = ""         //时区
    val timezone: String
        get() {
            val tz = TimeZone.getDefault()
            // rawOffset is the zone's standard offset without daylight saving, so a zone on summer
            // time still reports its winter offset.
            timezoneValue = formatGmtOffset(true, true, tz.rawOffset)
            return timezoneValue
        }

    private var languageValue: String = ""        //语言
    val language: String
        get() {
            // Joins language and country codes, e.g. "zh_CN"; a locale with no country gives a
            // trailing underscore, as in "en_".
            languageValue = Locale.getDefault().language + "_" + Locale.getDefault().country
            return languageValue
        }


    //=======================================常量定义区==========================================//
    private val PREFS_KEY_GUID = "pref_guid"


    val guid: String
        get() = loadOrCreateGuid()

    private fun isValidGuid(id: String): Boolean {
        if (TextUtils.isEmpty(id)) {
            return false
        }
        if (id == "0") {
            return false
        }else {
            return true
        }
    }

    /**
     * A new UUID is made and saved only when the stored value is empty or "0". A stored "0" is
     * replaced.
     */
    fun loadOrCreateGuid(): String {
        // A missing key yields "", which fails the check below, so the first call on a device
        // makes the UUID; it reads through KbsApp's instance and writes through
        // Utils.getContext().
        var id = Prefs.with(KbsApp.getInstance()).getString(PREFS_KEY_GUID, "")
        if (!isValidGuid(id)) {
            id = UUID.randomUUID().toString()
            Prefs.with(Utils.getContext()).putString(PREFS_KEY_GUID, id)
        }
        return id
    }

    /**
     * 格式化时区偏移，格式为: GMT+08:00
     */
    fun formatGmtOffset(withGmt: Boolean, withColon: Boolean, offsetMillis: Int): String {
        // Integer division drops leftover seconds. Example: 28800000 ms gives 480 minutes, sign
        // '+', hours 480/60 = 8 and minutes 0, so "GMT+08:00"; -18000000 gives "GMT-05:00", or
        // "-0500" with both flags false.
        var offsetMinutes = offsetMillis / 60000
        var sign = '+'
        if (offsetMinutes < 0) {
            sign = '-'
            offsetMinutes = -offsetMinutes
        }
        val builder = StringBuilder(9)
        if (withGmt) {
            builder.append("GMT")
        }
        builder.append(sign)
        appendPadded(builder, 2, offsetMinutes / 60)
        if (withColon) {
            builder.append(':')
        }
        appendPadded(builder, 2, offsetMinutes % 60)
        return builder.toString()
    }

    private fun appendPadded(builder: StringBuilder, base: Int, count: Int) {
        // Left-pads count with zeros to base digits: 8 becomes "08"; a value already base digits
        // long or longer, such as 123, is appended as is.
        var value = Integer.toString(count)
        var needZero = base - value.length
        while (needZero-- > 0) {
            builder.append('0')
        }
        builder.append(value)
    }

    /**
     * Shows the backing fields, not fresh getter results, plus the context's own toString.
     */
    override fun toString(): String {
        return "DiviceInfo{" +
                "qs_device='" + device + '\''.toString() +
                ", qs_os='" + os + '\''.toString() +
                ", qs_version='" + version + '\''.toString() +
                ", qs_user='" + userValue + '\''.toString() +
                ", qs_screen='" + screenValue + '\''.toString() +
                ", qs_network='" + networkValue + '\''.toString() +
                ", qs_build='" + buildValue + '\''.toString() +
                ", qs_timezone='" + timezoneValue + '\''.toString() +
                ", qs_language='" + languageValue + '\''.toString() +
                ", context=" + context +
                '}'.toString()
    }
}
