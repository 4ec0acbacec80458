package com.midavel.player.utils

import android.util.Log

/**
 * Log lines of the media players.
 */
object PlayerLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
