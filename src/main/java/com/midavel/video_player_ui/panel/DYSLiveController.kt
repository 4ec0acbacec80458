/*
 * Gesture controller for live playback: it inflates the short-video controller layout, enables
 * double-tap play toggling and holds the loading view. Without a stored callback, single taps
 * re-prepare the player in portrait and toggle the widgets in landscape, while double taps
 * re-prepare only in landscape.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.view.View
import com.android.iplayer.controller.GestureController
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.ui.DysLoadingView

class DYSLiveController(context: Context) : GestureController(context) {

    private var loading: DysLoadingView? = null

    private var setSingleOnClickListener: (()->Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.controller_layout_short_video
    }

    override fun initViews() {
        super.initViews()
        setDoubleTapTogglePlayEnabled(true)
        loading = findViewById(R.id.loading)
    }

    private fun toggleController() {
        // Cancelling the pending delayed runnable first means it is restarted only after showing
        // and is never left running once the widgets are hidden.
        stopDelayedRunnable()
        if (isControllerShowing) {
            hideWidget(true)
        } else {
            showWidget(true)
            startDelayedRunnable()
        }
    }

    override fun onScreenOrientation(orientation: Int) {
        super.onScreenOrientation(orientation)
    }

    override fun onSingleTap() {
        if(setSingleOnClickListener != null){
            setSingleOnClickListener?.invoke()
        }else {
           if(isOrientationPortrait){
                //retry
                mVideoPlayerControl?.prepareAsync()
            }else{
                toggleController()
            }
        }
    }

    override fun onDoubleTap() {
        if(isOrientationLandscape) {
            //retry
            mVideoPlayerControl?.prepareAsync()
        }
    }

    override fun onReset() {
        super.onReset()
        loading?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Running reset after super hides the loading view before its reference is cleared.
        onReset()
        loading = null
    }


}
