package com.jalmetec.function.flowmedia.utils

import android.content.Context
import android.content.res.Configuration

/**
 * Screen helpers of the flow-media player.
 */
object VideoPlayUtils {
    /** True while the screen is in landscape. */
    @JvmStatic
    fun isLand(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
