/*
 * Measures how long a page was browsed, in seconds, leaving out time the app spent in the
 * background. onBrowsingStart records the start time and registers this with TraceScreenLifecycle
 * for background and foreground callbacks. Each switch to the background appends an interval, and
 * the next switch to the foreground fills in its length. onBrowsingEndTime must follow, because it
 * unregisters and clears the list.
 */
package com.midavel.data_treating.protocol

import android.util.Log
import com.midavel.data_treating.lifecycle.TraceScreenLifecycle

interface PageBrowsingTimeProvider : AppSwitchBackFortCallBack {

    var backGroundTimeInterval: ArrayList<BackGroundTimeInterval>

    var startTime: Long

    class BackGroundTimeInterval {
        var inBackgroundTime: Long = 0
        var interval: Long = 0
    }

    override fun onAppToBackGround() {
        Log.e("TraceLifecycle_BGR", "后台")
        val bgr = BackGroundTimeInterval()
        bgr.inBackgroundTime = System.currentTimeMillis()
        backGroundTimeInterval.add(bgr)
    }

    override fun onAppToForeground() {
        Log.e("TraceLifecycle_BGR", "前台")
        // Only the most recent entry gets its length; with an empty list nothing happens.
        backGroundTimeInterval.lastOrNull()?.let {
            it.interval = System.currentTimeMillis() - it.inBackgroundTime
        }
    }

    fun onBrowsingStart(){
        startTime =  System.currentTimeMillis()
        TraceScreenLifecycle.registerSwitchBackFort(this)
    }
    fun onBrowsingEndTime(): Double {
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        var tempDuration: Long = 0
        this.backGroundTimeInterval.forEach {
            tempDuration += it.interval
        }
        TraceScreenLifecycle.unRegisterSwitchBackFort(this)
        backGroundTimeInterval.clear()
        // Example: 10000 ms elapsed with one 4000 ms background interval gives 6.0.
        return (duration - tempDuration).toDouble() / 1000
    }
}
