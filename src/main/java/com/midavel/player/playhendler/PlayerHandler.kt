/*
 * Contract for a media player facade. load binds a MediaDataProvider and a start position, and the
 * transport methods drive playback. State, progress, seek and buffering changes come back through
 * the nullable callback properties. The player surface is exposed as view so it can be embedded in
 * a layout.
 */
package com.midavel.player.playhendler

import android.content.Context
import android.view.View

import com.midavel.player.playdataprovider.MediaDataProvider

/**
 * player handler
 */
interface PlayerHandler {
    var preBinder: UnBindAble?
    var playInfoListener: ((PlayInfo) -> Unit)?
    var onUpdate: ((currentPosition: Long, duration: Long) -> Unit)?
    var onPlayerStateChange: ((PlayerState) -> Unit)?
    var onSeekComplete: (() -> Unit)?
    var dataSource: String?
    val viewModel: MediaDataProvider?
    val duration: Long?
    val currentPosition: Long?
    val endPosition: Long?
    val startPosition: Long?
    val isPrepare: Boolean?
    fun start()
    fun pause()
    val state: PlayerState
    fun stop()
    fun toggleProviderUrl(index: Int)
    fun seekTo(mSec: Long)
    val view: View?
    fun playUrl(url: String, reCreatePlayer: Boolean)
    fun setSpeed(speed: Float)
    fun setStreamMute(isMute: Boolean)
    fun isPlaying(): Boolean
    val isSeeking: Boolean
    /**
     * In PlayerHandlerImpl the context must also be a LifecycleOwner, or the call does nothing.
     */
    fun load(context: Context, viewModel: MediaDataProvider, position: Long)
    fun release()
}
