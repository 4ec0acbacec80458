/*
 * A gesture-driven player controller that shows a loading spinner while the player prepares or
 * buffers, and shows or hides its control widgets on single taps. Each single tap first notifies
 * onSingleClickListener and then toggles the widgets, restarting the delayed auto-hide whenever
 * they are shown. Double taps are given an empty handler here.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View
import com.android.iplayer.controller.GestureController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSAI24hChatController(context: Context) : GestureController(context) {

    private var loading: DysLoadingView? = null
    var onSingleClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.controller_layout_short_video
    }

    override fun initViews() {
        super.initViews()
        setDoubleTapTogglePlayEnabled(true)
        loading = findViewById(R.id.loading)
    }

    override fun onDoubleTap() {
    }
    override fun onSingleTap() {
        onSingleClickListener?.onClick(this)
        toggleController()
    }
    private fun toggleController() {
        // Cancel the pending auto-hide before toggling the controller
        stopDelayedRunnable()
        // When the widgets are visible they are hidden. Otherwise they are shown and the delayed
        // runnable is started again, so they hide on their own later.
        if (isControllerShowing) {
            hideWidget(true)
        } else {
            showWidget(true)
            startDelayedRunnable()
        }
    }

    override fun onPlayerState(state: PlayerState, message: String) {
        super.onPlayerState(state, message)
        // The spinner runs only in PREPARE and BUFFER. Every other state stops and hides it, and
        // RESET also goes through onReset.
        when (state) {
            PlayerState.STATE_RESET -> onReset()
            PlayerState.STATE_PREPARE, PlayerState.STATE_BUFFER -> {
                loading?.startAnimate()
                loading?.visibility = VISIBLE
            }
            else -> {
                loading?.stopAnimate()
                loading?.visibility = GONE
            }
        }
    }
    override fun onReset() {
        super.onReset()
        loading?.setVisibility(GONE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hiding the spinner before the reference is cleared leaves it gone. After this, the safe
        // calls in later callbacks do nothing.
        onReset()
        loading = null
    }
}
