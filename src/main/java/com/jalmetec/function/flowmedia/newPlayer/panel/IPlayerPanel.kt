package com.jalmetec.function.flowmedia.newPlayer.panel

import android.content.Context
import com.jalmetec.function.flowmedia.model.MediaItem
import com.midavel.player.playhendler.PlayerState

/**
 * A control panel that NBAPlayerBinder lays over a player's view.
 */
interface IPlayerPanel {
    /** The panel's view, added to the container above the player's view. */
    val playerPanel: Any

    /** The player's state when the panel was bound. */
    var preState: PlayerState?

    fun bindPanelView()
    fun openVideo(context: Context, item: MediaItem)
    fun start()
    fun pause()
    fun release()
}
