package com.tencent.nbagametime

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers for tests that start the real App (on LocalApiRunner): waiting on the main looper, following started activities. */
object AppTestSupport {
    /** Idles the main looper until [read] gives a value (other threads may be working meanwhile). */
    fun <T> await(seconds: Long = 10, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing in time")
    }

    /**
     * Starts [intent]'s activity as Android would, grants what it asks, and follows each activity it
     * starts until one whose class is [target]; returns the intent that starts [target].
     */
    fun followTo(intent: Intent, target: Class<*>, hops: Int = 5): Intent {
        var next = intent
        repeat(hops) {
            if (next.component == null) {
                next.component = RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)!!
                    .activityInfo.let { android.content.ComponentName(it.packageName, it.name) }
            }
            if (next.component?.className == target.name) return next
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, next).setup().get()
            val granted = mutableSetOf<Any>()
            next = await(15) {
                shadowOf(activity).lastRequestedPermission?.takeIf { granted.add(it) }?.let { asked ->
                    shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                }
                shadowOf(activity).nextStartedActivity
            }
        }
        if (next.component?.className == target.name) return next
        throw AssertionError("${target.simpleName} not reached; last: $next")
    }
}
