/*
 * Callbacks a player uses to report preparation, progress, the start of rendering, completion,
 * errors, the end of a seek and buffering. The last three have empty defaults, so implementers may
 * skip them.
 */
package com.midavel.player.playhendler

interface IPlayerListener {
    fun onPrepare(iPlayer: IPlayer)
    fun onBufferUpdate(iPlayer: IPlayer, second: Long)
    fun onVideoRenderingStart(iPlayer: IPlayer)
    fun onComplete(iPlayer: IPlayer)
    fun onError(iPlayer: IPlayer, message: String)
    fun onSeekFinish(iPlayer: IPlayer) {}
    fun onBufferStart() {}
    fun onBufferEnd() {}
}
