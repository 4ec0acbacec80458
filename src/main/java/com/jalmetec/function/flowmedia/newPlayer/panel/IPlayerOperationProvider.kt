package com.jalmetec.function.flowmedia.newPlayer.panel

/**
 * What a list panel's buttons ask of the player behind it.
 */
interface IPlayerOperationProvider {
    fun isPlaying(): Boolean
    fun start()
    fun pause()
    fun toFullScreen()
}
