/*
 * Acts as the gesture controller for a short-video banner item. It supplies the layout, turns on
 * double-tap play toggling and finds the loading view. A single tap is passed to
 * onSingleClickListener, and a double tap calls prepareAsync only in landscape. The loading view
 * animates during buffering and preparing and hides for most other states.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View

import com.android.iplayer.controller.GestureController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSBannerItemController(context: Context) : GestureController(context) {
    var onSingleClickListener: View.OnClickListener? = null
    private var loading: DysLoadingView? = null

    override fun getLayoutId(): Int {
        return R.layout.controller_layout_short_video
    }

    override fun onScreenOrientation(orientation: Int) {
        super.onScreenOrientation(orientation)
    }

    override fun initViews() {
        super.initViews()
        // This must follow super.initViews so the base controller's views exist first.
        setDoubleTapTogglePlayEnabled(true)
        loading = findViewById(R.id.loading)
    }

    private fun toggleController() {
        // 停止隐藏view的任务
        stopDelayedRunnable()
        if (isControllerShowing()) {
            hideWidget(true)
        } else {
            showWidget(true)
            // 重新开始隐藏view的任务
            startDelayedRunnable()
        }
    }

    override fun onSingleTap() {
        onSingleClickListener?.onClick(this)
    }

    override fun onDoubleTap() {
        if(this.isOrientationLandscape()){
            this.mVideoPlayerControl?.prepareAsync()
        }
    }

    override fun onPlayerState(state: PlayerState, message: String) {
        super.onPlayerState(state, message)
        when (state) {
            // STOP leaves the loading view in whatever state it was already in.
            PlayerState.STATE_STOP -> {
            }
            // RESET only hides the loading view through onReset and does not stop its animation.
            PlayerState.STATE_RESET -> onReset()
            PlayerState.STATE_BUFFER -> {
                loading?.startAnimate()
                loading?.visibility = View.VISIBLE
            }
            PlayerState.STATE_PREPARE -> {
                loading?.startAnimate()
                loading?.visibility = View.VISIBLE
            }
            else -> {
                loading?.stopAnimate()
                loading?.visibility = View.GONE
            }
        }
    }

    override fun onReset() {
        super.onReset()
        loading?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting first hides the loading view, and clearing the reference afterwards makes
        // later state callbacks no-ops for it.
        onReset()
        loading = null
    }
}
