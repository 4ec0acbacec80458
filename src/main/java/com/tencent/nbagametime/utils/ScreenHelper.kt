/*
 * Exposes the Activity orientation extensions as static methods so Java code can call them without
 * Kotlin extension syntax.
 */
package com.tencent.nbagametime.utils

import android.app.Activity
import kotlin.jvm.JvmStatic

object ScreenHelper {

    @JvmStatic fun toLandscape(activity: Activity) {
        activity.toLand()
    }

    @JvmStatic fun toPortrait(activity: Activity) {
        activity.toPortrait()
    }
}
