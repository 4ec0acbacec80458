/*
 * Wraps android.util.Log so each call writes only when isDev is true; i logs at debug level, and e
 * and i attach the exception when one is given.
 */
package com.midavel.apiservice.tools

import android.util.Log

object APiLogger {
    private val isDev = false

    fun isDev(): Boolean {
        return isDev
    }

    fun e(tag: String, string: String = "", exception: Exception? = null) {
        if (isDev) exception?.let { e -> Log.e(tag, string, e) } ?: Log.e(tag, string)
    }

    fun i(tag: String, string: String = "", exception: Exception? = null) {
        if (isDev) exception?.let { e -> Log.d(tag, string, e) } ?: Log.d(tag, string)
    }

    fun d(tag: String, string: String = "") {
        if (isDev) Log.d(tag, string)
    }
}
