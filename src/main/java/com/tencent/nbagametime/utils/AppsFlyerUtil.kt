/*
 * Four logging helpers each take a context and one string and build a single-entry map pairing
 * that string with a fixed key: platform, activity, register or vendorId.
 */
package com.tencent.nbagametime.utils

import android.content.Context

object AppsFlyerUtil {
    fun logPlatform(context: Context, platform: String) {
        val eventValues = mapOf("platform" to platform)
    }

    fun logActivity(context: Context, platform: String) {
        val eventValues = mapOf("activity" to platform)
    }

    fun logRegister(context: Context, phone: String) {
        val eventValues = mapOf("register" to phone)
    }

    fun logVendorId(context: Context, vendorId: String) {
        val eventValues = mapOf("vendorId" to vendorId)
    }


}
