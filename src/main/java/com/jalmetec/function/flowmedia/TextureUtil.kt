package com.jalmetec.function.flowmedia

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Helpers of the list player's full-screen frame.
 */
object TextureUtil {

    /** The Activity a (possibly wrapped) context belongs to. */
    @JvmStatic
    fun scanForActivity(context: Context?): Activity =
        if (context is ContextWrapper && context !is Activity) scanForActivity(context.baseContext) else context as Activity

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
