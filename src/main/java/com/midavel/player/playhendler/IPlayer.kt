package com.midavel.player.playhendler

import android.view.View

/**
 * One media player engine as PlayerHandlerImpl drives it: it plays dataSource in getView() and reports to
 * listener.
 */
interface IPlayer {
    var listener: IPlayerListener?
    var dataSource: String
    var isPrepare: Boolean
    var isAutoPlay: Boolean

    fun getView(): View?
    fun getDuration(): Long
    fun getCurrentPosition(): Long
    fun prepareAsync()
    fun start()
    fun pause()
    fun stop()
    fun isPlaying(): Boolean
    fun reset()
    fun release()
    fun seekTo(position: Long)
    fun setSpeed(speed: Float)
    fun setStreamMute(isMute: Boolean)
}
