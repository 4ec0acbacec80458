/*
 * Drives a gesture-based controller over the short-video layout. It shows a loading indicator
 * while the player prepares or buffers and hides it in every other state. A single tap notifies
 * onSingleClickListener and toggles the controller widgets, and the auto-hide runnable is rearmed
 * only when they are shown.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View

import com.android.iplayer.controller.GestureController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSAITopicChatController : GestureController{

    private var loading: DysLoadingView? = null

    constructor(context: Context) : super(context) {
    }
    override fun getLayoutId(): Int {
        return R.layout.controller_layout_short_video
    }
    var onSingleClickListener:OnClickListener?=null
    override fun initViews() {
        super.initViews()
        setDoubleTapTogglePlayEnabled(true)
        // This lookup runs after super.initViews(). The field stays nullable because onDestroy
        // clears it.
        loading = findViewById(R.id.loading)
    }

    override fun onSingleTap() {
        // The external listener is called before the widgets toggle.
        onSingleClickListener?.onClick(this)
        toggleController()
    }

    private fun toggleController() {
        // Stopping the runnable first cancels any pending auto-hide. A new one starts only when
        // the widgets are shown.
        stopDelayedRunnable()
        if (isControllerShowing) {
            hideWidget(true)
        } else {
            showWidget(true)
            startDelayedRunnable()
        }
    }

    override fun onDoubleTap() {

    }

    override fun onPlayerState(state: PlayerState, message: String) {
        super.onPlayerState(state, message)
        // RESET is routed through onReset, which hides the loading view.
        when (state) {
            PlayerState.STATE_RESET -> {
                onReset()
            }
            PlayerState.STATE_PREPARE, PlayerState.STATE_BUFFER -> {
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
        // onReset hides the loading view before the reference is dropped.
        onReset()
        loading = null
    }
}
