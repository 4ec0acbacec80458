/*
 * Base state for IPlayer implementations: it holds the listener, data source and the prepared and
 * auto-play flags, and stop, reset and release all run one shared reset.
 */
package com.midavel.player.ijkplayer

import com.midavel.player.playhendler.IPlayer
import com.midavel.player.playhendler.IPlayerListener

abstract class MediaPlayer(listener: IPlayerListener?) : IPlayer {
    override var listener: IPlayerListener? = listener
    override var dataSource: String = ""

    // Notifies the listener only when switching from not prepared to prepared
    override var isPrepare: Boolean = false
        set(value) {
            val becamePrepared = field != value && value
            // The field is set before the callback, so a listener that reads isPrepare inside
            // onPrepare sees true.
            field = value
            if (becamePrepared) listener?.onPrepare(this@MediaPlayer)
        }

    override var isAutoPlay: Boolean = false
    override fun stop() {
        resetState()
    }

    override fun reset() {
        resetState()
    }

    override fun release() {
        resetState()
    }

    private fun resetState() {
        isPrepare = false
        dataSource = ""
    }
}
