/*
 * Counts started activities so the app as a whole gets foreground and background calls. Each start
 * raises the implementer-held foregroundCount and calls onAppToForeground on reaching 1; each stop
 * lowers it and calls onAppToBackGround on reaching 0. The other lifecycle callbacks do nothing.
 */
package com.midavel.data_treating.protocol

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities: the first start calls onAppToForeground, the last stop
 * onAppToBackGround.
 */
interface AppSwitchBackForthListener : Application.ActivityLifecycleCallbacks, AppSwitchBackFortCallBack {

    /**
     * Null is read as 0, so the implementer may start it at null.
     */
    var foregroundCount: Int?

    override fun onActivityStarted(activity: Activity) {
        val count = (foregroundCount ?: 0) + 1
        foregroundCount = count
        if (count == 1) onAppToForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop with no matching start stays at 0, not -1 (0 - 1 becomes 0), and still calls
        // onAppToBackGround again.
        val count = ((foregroundCount ?: 0) - 1).coerceAtLeast(0)
        foregroundCount = count
        if (count == 0) onAppToBackGround()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
