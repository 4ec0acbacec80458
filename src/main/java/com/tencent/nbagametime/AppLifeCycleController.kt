package com.tencent.nbagametime

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.nbagametime.component.home.HomeActivity

/**
 * Keeps the activities that are alive, so that [App.exit] can finish them all, and tells whether
 * the home page is up ([isHomeInit]), which push routing reads as "the app is online".
 */
class AppLifeCycleController : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    val isHomeInit: Boolean
        get() = activities.any { it is HomeActivity }

    fun destroyedAll() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
