/*
 * Sends error-level messages to Logcat only while isDebug is true, and replaces a null message
 * with a placeholder.
 */
package com.midavel.download.utils

import android.util.Log

object DownLoadLogUtils {
    var isDebug = true

    fun e(tag: String, message: String?, e: Exception? = null) {
        if (!isDebug) return
        if (null != e) {
            Log.e(tag, message, e)
        } else {
            Log.e(tag, message ?: "empty message")
        }
    }
}
