/*
 * Video player that handles its own fullscreen switching. Entering fullscreen calls
 * viewEnterFullScreen on the host activity and keeps the returned pair in catchScreenParams;
 * quitting hands that pair back to viewExitFullScreen. mScreenOrientation records the mode, and
 * each change is passed on to the controller. Video size changes are also forwarded to the
 * optional videoSize callback.
 */
package com.midavel.video_player_ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.android.iplayer.utils.PlayerUtils
import com.android.iplayer.widget.VideoPlayer
import com.midavel.video_player_ui.utils.viewEnterFullScreen
import com.midavel.video_player_ui.utils.viewExitFullScreen

open class DysPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    VideoPlayer(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * The pair returned when entering fullscreen, which quitFullScreen uses to restore the view.
     */
    var catchScreenParams: Pair<IntArray, ViewGroup?>? = null

    // 1: 全屏, 0: 非全屏
    private var mScreenOrientation = 0

    var videoSize: ((mp: Int, far: Int) -> Unit)? = null

    // 记录屏幕方向并通知控制器
    private fun setScreenOrientation(screenOrientation: Int) {
        mScreenOrientation = screenOrientation
        if (controller != null) {
            controller!!.onScreenOrientation(mScreenOrientation)
        }
    }

    //进入全屏模式
    override fun startFullScreen(bgColor: Int) {
        // This is a no-op when already fullscreen; if no activity is found or the enter call
        // returns null, the mode stays 0.
        if (mScreenOrientation == 1) return
        val activity = PlayerUtils.getInstance().getActivity(parentContext ?: context)

        if (null != activity) {
            val pair = this.viewEnterFullScreen(
                activity
            )
            if (null != pair) {
                catchScreenParams = pair
                setScreenOrientation(1)
            }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        super.onVideoSizeChanged(width, height)
        // The callback runs after the base class has handled the new size.
        videoSize?.invoke(width, height)
    }

    override fun quitFullScreen() {
        this.viewExitFullScreen(
            catchScreenParams,
            PlayerUtils.getInstance().getActivity(parentContext ?: context)
        )
        // The mode is reset to 0 even when no fullscreen pair was saved.
        setScreenOrientation(0)
    }

    override fun toggleFullScreen() {
        if (mScreenOrientation == 1) {
            quitFullScreen()
        } else {
            startFullScreen()
        }
    }

}
