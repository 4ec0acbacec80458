/*
 * A gesture-driven controller for feed items, built on the short-video layout. It passes single
 * taps to an optional click listener and overrides double tap with an empty body. It shows an
 * animated loading view while the player prepares or buffers, and hides it for every other state.
 * On reset the loading view is hidden. Destroy resets and then drops the reference, so later calls
 * skip it through the null-safe accesses.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View
import com.android.iplayer.controller.GestureController
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSFeedItemController(context: Context): GestureController(context) {

    private var loading: DysLoadingView? = null

    public var onSingleClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.controller_layout_short_video
    }

    override fun initViews() {
        super.initViews()

        // 开启双击开始播放功能
        setDoubleTapTogglePlayEnabled(true)
        // The lookup may return null, and every later use goes through a safe call.
        loading = findViewById(R.id.loading)
    }

    override fun onSingleTap() {
        onSingleClickListener?.onClick(this)
    }

    override fun onDoubleTap() {
    }

    override fun onPlayerState(state: PlayerState, message: String) {
        super.onPlayerState(state, message)

        // STATE_RESET goes through onReset. PREPARE and BUFFER show the spinner. Any other state,
        // such as playing or error, stops and hides it.
        when (state) {
            PlayerState.STATE_RESET -> onReset()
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

        // Runs while loading is still set, so the view is hidden before the reference is cleared.
        onReset()
        loading = null
    }
}
