/*
 * Runs the callback when two taps land within 1000 ms; otherwise the tap time is stored.
 */
package com.tencent.nbagametime.utils

import android.app.Activity

class DoubleClick(private val invoke: (() -> Unit)? = null) {

    private val timeInterval = 1000
    private var eventTime: Long = 0

    fun tapOn(activity: Activity) {
        if (eventTime > 0 && System.currentTimeMillis() - eventTime < timeInterval) {
            invoke?.invoke()
        } else {
            eventTime = 0
            eventTime = System.currentTimeMillis()
        }
    }
}
