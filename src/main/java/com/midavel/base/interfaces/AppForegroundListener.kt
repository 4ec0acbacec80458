package com.midavel.base.interfaces

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered as the application's activity callbacks: counts the started activities and says
 * when the app comes to the foreground (the first one starts) or goes to the background (the
 * last one stops).
 */
abstract class AppForegroundListener : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    abstract fun onAppToForeground()

    abstract fun onAppToBackGround()

    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) onAppToForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0 && --startedCount == 0) onAppToBackGround()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
