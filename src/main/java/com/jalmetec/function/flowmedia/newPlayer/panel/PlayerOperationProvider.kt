package com.jalmetec.function.flowmedia.newPlayer.panel

import androidx.lifecycle.ViewModel
import com.midavel.player.playhendler.PlayerHandler

/**
 * Runs a list panel's operations on the shared player handler. The full-screen button toggles
 * between list and full screen and tells [onFullScreen] which one was asked for.
 */
class PlayerOperationProvider(val playerHandler: PlayerHandler) : ViewModel(), IPlayerOperationProvider {
    private var onFullScreen: ((Boolean) -> Unit)? = null
    private var isFullScreen = false

    fun setOnFullScreen(listener: (Boolean) -> Unit) {
        onFullScreen = listener
    }

    override fun isPlaying(): Boolean = playerHandler.isPlaying()

    override fun start() = playerHandler.start()

    override fun pause() = playerHandler.pause()

    override fun toFullScreen() {
        isFullScreen = !isFullScreen
        onFullScreen?.invoke(isFullScreen)
    }
}
