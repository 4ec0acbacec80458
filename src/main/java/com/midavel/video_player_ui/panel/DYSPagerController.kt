/*
 * Gesture controller for short-video pages. It inflates its own layout, enables double-tap play
 * toggling, and maps taps and the reset state to playback or control visibility. Whenever the
 * player resets or the controller is destroyed, it hides the loading view.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.android.iplayer.controller.GestureController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSPagerController : GestureController {
    private var loading:DysLoadingView?=null

    constructor(ctx: Context) : super(ctx) {}

    override fun getLayoutId(): Int = R.layout.controller_layout_short_video

    override fun initViews() {
        super.initViews()
        setDoubleTapTogglePlayEnabled(true)
        loading=findViewById(R.id.loading)
    }

    /**
     * Any pending delayed runnable is stopped first so an earlier auto-hide cannot fire. A new one
     * starts only when the controls become visible.
     */
    private fun toggleController() {
        stopDelayedRunnable()
        if (isControllerShowing) {
            hideWidget(true);
        } else {
            showWidget(true);
            startDelayedRunnable()
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return super.onTouch(view, event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun onSingleTap() {
        // A set single-click listener takes precedence. Otherwise portrait taps toggle playback
        // and landscape taps toggle the controls.
        setSingleOnClickListener?.let { it.invoke() } ?: run { if (isOrientationPortrait) mVideoPlayerControl?.togglePlay() else toggleController() }
    }

    override fun onDoubleTap() {
        // A double tap re-prepares playback only in landscape; in portrait this override does
        // nothing.
        if (isOrientationLandscape) mVideoPlayerControl?.prepareAsync()
    }

    override fun onPlayerState(state: PlayerState, message: String) {
        super.onPlayerState(state, message)
        when (state) {
            // Only STATE_RESET gets extra work here: the loading view is hidden after the base
            // class has handled the state.
            PlayerState.STATE_RESET -> onReset()
            else -> {}
        }
    }

    override fun onReset() {
        super.onReset()
        loading?.setVisibility(View.GONE)
    }


    override fun onDestroy() {
        super.onDestroy()
        // onReset runs before loading is cleared because onReset uses loading to hide it.
        onReset()
        loading=null
    }

    private var setSingleOnClickListener:(()->Unit)?=null
}
