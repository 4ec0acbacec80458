/*
 * Turns device rotation into a landscape-or-portrait flag delivered to a callback. startListening
 * reads the system auto-rotate setting. When it is off, the current configuration orientation is
 * posted once and no sensor listener is made. When it is on, an OrientationEventListener passes
 * angles to handleOrientationChange, which maps them to a state and debounces changes with a 300
 * ms Timer before posting to the main thread. isLandscape and pendingLandscape are shared between
 * the sensor callback and the timer thread. refreshSystemRotationStatus restarts listening after
 * the setting flips.
 */
package com.midavel.video_player_ui.manager

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.OrientationEventListener

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class LiveOrientationManager(private val mContext: Context) {
    private val sensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var orientationListener: OrientationEventListener? = null
    /**
     * The last state applied after the debounce, starting as portrait. stopListening does not
     * reset it.
     */
    private var isLandscape = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private var onOrientationChanged: ((Boolean) -> Unit)? = null
    private var debounceTimer: Timer? = null
    /**
     * The state waiting in the scheduled timer, or null when no change is pending.
     */
    private var pendingLandscape: Boolean? = null

    // 系统方向开启状态
    private var isSystemRotationEnabled = false

    init {
        checkSystemRotationSetting()
    }

    /**
     * 检查系统自动旋转设置
     */
    private fun checkSystemRotationSetting() {
        // A setting of 1 means auto-rotate is on. If reading the setting throws, it is treated as
        // on, so the sensor path is used.
        isSystemRotationEnabled = try {
            Settings.System.getInt(mContext.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Exception) {
            true
        }
    }

    /**
     * 特殊厂商判断
     */
    private fun isSpecialManufacturer(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
        return manufacturer.contains("huawei") ||
                manufacturer.contains("xiaomi") ||
                manufacturer.contains("oppo") ||
                manufacturer.contains("vivo")
    }

    private fun fallbackRotationCheck(): Boolean {
        val activity = mContext as? Activity
        return (activity?.requestedOrientation ?: 0) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 启动方向监听
     */
    fun startListening(callback: (Boolean) -> Unit) {
        // 每次启动监听时重新检查系统设置
        checkSystemRotationSetting()

        onOrientationChanged = callback

        // 系统自动旋转关闭时，直接回调当前是否横屏
        if (!isSystemRotationEnabled) {
            // Posted so the callback runs on the main thread. In this mode no further updates
            // arrive until listening restarts.
            mainHandler.post {
                callback(
                    mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                )
            }
            return
        }

        orientationListener = object : OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return
                handleOrientationChange(orientation)
            }
        }.apply {
            // On a device that cannot detect orientation the listener stays disabled, so the
            // sensor path never calls back.
            if (canDetectOrientation()) {
                enable()
            }
        }
    }

    /**
     * 处理方向变化
     */
    private fun handleOrientationChange(orientation: Int) {
        if (!isSystemRotationEnabled) return

        // Angle windows: 70–110 and 250–290 count as landscape; 350–360, 0–10 and 170–190 count as
        // portrait. Angles in the gaps, such as 45 or 140, are dropped, so the state holds until a
        // clear reading arrives.
        val newLandscape = when {
            orientation in 70..110 || orientation in 250..290 -> true
            orientation in 350..360 || orientation in 0..10 -> false
            orientation in 170..190 -> false // 反向竖屏
            else -> return
        }

        // A reading that differs from both the current and the pending state restarts the 300 ms
        // timer, so only an orientation held for 300 ms is applied.
        if (newLandscape != isLandscape) {
            // For example, with isLandscape false, a reading of 95 sets pending to true and starts
            // the timer. Later readings of 95 return here, so they do not push the deadline back.
            if (newLandscape == pendingLandscape) return
            pendingLandscape = newLandscape
            debounceTimer?.cancel()
            // Each Timer runs its task on its own thread, so the shared fields are written there.
            // The callback is handed back to the main looper.
            debounceTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        isLandscape = newLandscape
                        pendingLandscape = null
                        mainHandler.post {
                            // The callback field is read when the post runs, so a callback cleared
                            // by stopListening in between is not invoked.
                            onOrientationChanged?.invoke(isLandscape)
                        }
                    }
                }, 300)
            }
        }
    }

    /**
     * 停止方向监听
     */
    fun stopListening() {
        orientationListener?.disable()
        debounceTimer?.cancel()
        pendingLandscape = null
        onOrientationChanged = null
    }

    /**
     * 刷新系统方向设置状态
     */
    fun refreshSystemRotationStatus() {
        val previousStatus = isSystemRotationEnabled
        checkSystemRotationSetting()

        // 状态发生变化时重新启动监听
        if (previousStatus != isSystemRotationEnabled) {
            // If the setting is now off, startListening posts the current orientation; if it is
            // now on, it builds a fresh listener. Nothing restarts when no callback is held.
            orientationListener?.disable()
            onOrientationChanged?.let { startListening(it) }
        }
    }

    /**
     * 检查系统是否允许自动旋转
     */
    fun isAutoRotationAllowed(): Boolean {
        // Reflects the last check made by init, startListening or refreshSystemRotationStatus, not
        // a fresh read.
        return isSystemRotationEnabled
    }
}
