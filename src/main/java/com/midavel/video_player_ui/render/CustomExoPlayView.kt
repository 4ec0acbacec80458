/*
 * Adapts an ExoPlayer StyledPlayerView to the IRenderView contract so the given player renders
 * through this view. The constructor sets fit resizing, hides the built-in controller and attaches
 * the player. The media player passed to attachMediaPlayer is only stored. Sizing fits the video
 * to the parent's width, while zoom, rotation, sample-aspect and release calls do nothing and both
 * mirror calls just return true.
 */
package com.midavel.video_player_ui.render

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.android.iplayer.base.AbstractMediaPlayer
import com.android.iplayer.interfaces.IRenderView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.midavel.video_player_ui.R

class CustomExoPlayView(context: Context, player: ExoPlayer) : StyledPlayerView(context),
    IRenderView {

    private var mMediaPlayer: AbstractMediaPlayer? = null

    var exoPlayer: ExoPlayer? = null

    init {
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        keepScreenOn = false
        useController = false
        controllerShowTimeoutMs = 10000
        // The surface is cleared when the player resets rather than keeping the last frame.
        setKeepContentOnPlayerReset(false)
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.colorNBARed
            )
        )

        exoPlayer = player
        setPlayer(exoPlayer)
    }

    override fun attachMediaPlayer(mediaPlayer: AbstractMediaPlayer?) {
        mMediaPlayer = mediaPlayer;
    }

    override fun getView(): View {
        return this
    }

    override fun setVideoSize(width: Int, height: Int) {
        val viewParent = parent as FrameLayout
        val parentWidth = viewParent.measuredWidth
        // Keeps the video's aspect ratio at the parent's measured width using integer division.
        // For example, a 1920x1080 video in a 1080 px parent gives 1080*1080/1920 = 607. The
        // parent must be a FrameLayout and width must be nonzero.
        val scaledHeight = height * parentWidth / width
        layoutParams.width = parentWidth
        layoutParams.height = scaledHeight
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        requestLayout()
    }

    override fun toggleMirror(): Boolean {
        return true
    }

    override fun setMirror(mirror: Boolean): Boolean {
        return true
    }

    override fun setZoomMode(zoomMode: Int) {
    }

    override fun setSarSize(sarNum: Int, sarDen: Int) {
    }

    override fun setDegree(degree: Int) {
    }

    override fun requestDrawLayout() {
        requestLayout()
    }

    override fun release() {
    }

    override fun setViewRotation(rotation: Int) {
    }

}
