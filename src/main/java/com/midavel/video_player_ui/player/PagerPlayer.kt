/*
 * Adds a full-screen toggle to DysPlayer that switches the host activity and passes the resulting
 * zoom mode to the controller.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import com.android.iplayer.utils.PlayerUtils
import com.midavel.video_player_ui.utils.toggleFullScreen

/**
 * DYS 视频 的 实现
 */
class PagerPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DysPlayer(context, attrs, defStyleAttr) {

    private var mScreenOrientation: Int = 0


    override fun toggleFullScreen() {
        // Nothing happens when no activity is found for the parent context.
        val activity = PlayerUtils.getInstance().getActivity(getParentContext())
        activity?.run {
            // Orientation is read before toggling, so SENSOR_LANDSCAPE gives 0 and any other
            // orientation gives 1.
            val zoomMode = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                0
            } else {
                1
            }
            this.toggleFullScreen()
            mScreenOrientation = zoomMode
            getController().onScreenOrientation(zoomMode)
        }
    }
}
