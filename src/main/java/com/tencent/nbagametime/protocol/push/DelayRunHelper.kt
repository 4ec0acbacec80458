/*
 * Holds one Handler bound to the main looper, shared through getHandler for posting push tasks to
 * the UI thread.
 */
package com.tencent.nbagametime.protocol.push

import android.os.Handler
import android.os.Looper

/**
 * Description: Push delay task helper.
 **/
internal object DelayRunHelper {
    private val handler: Handler = Handler(Looper.getMainLooper())

    fun getHandler() = handler
}
