package com.jalmetec.function.flowmedia

import android.app.Activity
import android.view.WindowManager

/**
 * Whether the list player is in full screen (landscape); going full screen hides the status bar,
 * leaving it shows it again.
 */
class FullScreenSetter {
    var currentIsLand: Boolean = false

    fun setFullScreen(isFull: Boolean, activity: Activity) {
        if (isFull) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
