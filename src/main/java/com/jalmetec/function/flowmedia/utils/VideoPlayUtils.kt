package com.jalmetec.function.flowmedia.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.net.TrafficStats
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Prefs

/**
 * Screen and network helpers of the video players.
 */
object VideoPlayUtils {

    /** The screen is in landscape, which is how the players show full screen. */
    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isLand(context: Context?): Boolean = isLandscape(context)

    @JvmStatic
    fun isFullScreen(context: Context?): Boolean = isLandscape(context)

    /** The Activity a (possibly wrapped) context belongs to, or null. */
    @JvmStatic
    fun scanForActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> scanForActivity(context.baseContext)
        else -> null
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? = scanForActivity(context)

    /** KB received by this app so far; 0 where the device does not count it. */
    @JvmStatic
    fun getTotalRxBytes(context: Context): Long {
        val bytes = TrafficStats.getUidRxBytes(context.applicationInfo.uid)
        return if (bytes == TrafficStats.UNSUPPORTED.toLong()) 0 else bytes / 1024
    }

    /** KB to MB. */
    @JvmStatic
    fun getM(kb: Long): Double = kb / 1024.0

    /** A video opens by itself only on Wi-Fi and while the "auto_play" setting (default on) is on. */
    @JvmStatic
    fun shouldAutoPlay(context: Context): Boolean =
        Prefs.getInstance(context).getBoolean("auto_play", true) && NetworkUtil.isWifi(context)

    @JvmStatic
    fun shouldSkipAutoPlay(context: Context): Boolean = !shouldAutoPlay(context)
}
