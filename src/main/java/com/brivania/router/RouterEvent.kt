/*
 * Router events posted through AppRouterManager. Each carries the Activity it starts from in a
 * SoftReference, plus its own target details.
 */
package com.brivania.router

import android.app.Activity
import com.google.gson.JsonObject
import java.lang.ref.SoftReference

sealed class RouterEvent {
    val data: JsonObject? = null
    class OpenHtmlEvent(val title: String, val url: String, val softReference: SoftReference<Activity>) : RouterEvent()

    class OpenOldLoginEvent(val exposure_module:String, val softReference: SoftReference<Activity>) : RouterEvent()
}
