/*
 * Adds a loading spinner and single-tap handling to the library's GestureController. Preparing and
 * buffering states show and animate the spinner, reset hides it through onReset, and every other
 * state stops and hides it. A single tap first calls the optional listener, then shows or hides
 * the controller's widgets; showing also starts the controller's delayed runnable.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View

import com.android.iplayer.controller.GestureController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSHomeCollectVideoController(context: Context) : GestureController(context) {

    private var loading: DysLoadingView? = null

    override fun getLayoutId(): Int {
        return R.layout.controller_layout_short_video
    }

    override fun initViews() {
        super.initViews()
        loading = findViewById(R.id.loading)
        // Double-tap toggling is enabled on the library side, while the onDoubleTap override below
        // adds nothing of its own.
        setDoubleTapTogglePlayEnabled(true) //双击切换播放
    }

    var onSingleClickListener: View.OnClickListener? = null
    override fun onSingleTap() {
        onSingleClickListener?.onClick(this)
        toggleController()
    }

    override fun onDoubleTap() {
    }

    private fun toggleController() {
        // Stops any pending delayed runnable before toggling, so an earlier one cannot act on the
        // new state.
        stopDelayedRunnable()
        if (isControllerShowing()) {
            hideWidget(true)
        } else {
            showWidget(true)
            startDelayedRunnable()
        }
    }

    override fun onPlayerState(state: PlayerState, message: String) {
        super.onPlayerState(state, message)
        when (state) {
            PlayerState.STATE_PREPARE,
            PlayerState.STATE_BUFFER -> {
                loading?.startAnimate()
                loading?.visibility = View.VISIBLE
            }

            PlayerState.STATE_RESET -> {
                //重置
                onReset()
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


    /**
     * Resets after the library's own teardown and then drops the spinner, so any later state
     * callback skips it through the null checks.
     */
    override fun onDestroy() {
        super.onDestroy()
        onReset()
        loading = null
    }


}
