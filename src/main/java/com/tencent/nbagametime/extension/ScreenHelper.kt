/*
 * Static entry points from Java to the Activity extensions toLand and toPortrait.
 */
package com.tencent.nbagametime.extension

import android.app.Activity

object ScreenHelper {
    @JvmStatic
    fun toLand(activity: Activity){
        activity.toLand()
    }

    @JvmStatic
    fun toPortrait(activity: Activity){
        activity.toPortrait()
    }
}
