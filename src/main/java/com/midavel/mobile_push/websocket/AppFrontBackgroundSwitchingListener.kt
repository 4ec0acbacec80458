package com.midavel.mobile_push.websocket

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities of the app: the first one started means the app came to the
 * foreground, the last one stopped means it went to the background.
 */
abstract class AppFrontBackgroundSwitchingListener : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    abstract fun onAppToBackGround()

    abstract fun onAppToForeground()

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
        if (startedCount == 1) onAppToForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
        if (startedCount == 0) onAppToBackGround()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
