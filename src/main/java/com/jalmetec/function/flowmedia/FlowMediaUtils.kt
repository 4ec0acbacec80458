package com.jalmetec.function.flowmedia

import android.content.Context
import android.os.PowerManager
import com.jalmetec.library.utils.Utils

/**
 * State the list players share: mute, the full-screen lock, the position each video was left at
 * and the quality each vid was last played in. While a video plays the screen is kept on.
 */
class FlowMediaUtils private constructor() {

    var isMute: Boolean = false

    /** The full-screen controls are locked (rotation and taps ignored). */
    @JvmField
    var lock: Boolean = false

    private val seeks = HashMap<String, Long>()
    private val qualities = HashMap<String, String>()
    private var wakeLock: PowerManager.WakeLock? = null

    fun saveSeek(tag: String?, position: Long) {
        if (tag.isNullOrEmpty()) return
        seeks[tag] = position
    }

    /** Where the video was left, 0 when it was never played or ran to the end. */
    fun getSeek(tag: String?): Long = if (tag.isNullOrEmpty()) 0L else seeks[tag] ?: 0L

    fun cacheQuality(vid: String?, quality: String?) {
        if (vid.isNullOrEmpty() || quality.isNullOrEmpty()) return
        qualities[vid] = quality
    }

    fun getCacheQuality(vid: String?): String? = if (vid.isNullOrEmpty()) null else qualities[vid]

    @Suppress("DEPRECATION")
    fun turnOnLight() {
        if (wakeLock?.isHeld == true) return
        val power = Utils.getContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "nba:flowmedia").also {
            it.setReferenceCounted(false)
            it.acquire()
        }
    }

    fun turnOffLight() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
    }

    fun onPlay() = turnOnLight()

    fun onPlayStart() = turnOnLight()

    fun onPlayStop() = turnOffLight()

    fun onRelease() = turnOffLight()

    companion object {
        private val shared by lazy { FlowMediaUtils() }

        @JvmStatic
        fun getter(): FlowMediaUtils = shared

        @JvmStatic
        fun getInstance(): FlowMediaUtils = shared
    }
}
