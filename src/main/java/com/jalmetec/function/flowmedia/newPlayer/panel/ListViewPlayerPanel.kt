/*
 * Wraps a ListPlayerPanelView around the handler held by a PlayerOperationProvider. bindPanelView
 * hooks the handler's update and state callbacks into the view, openVideo shows loading and then
 * loads, and release unhooks the callbacks. The handler keeps one callback per slot, so binding a
 * panel replaces whatever an earlier binder had set.
 */
package com.jalmetec.function.flowmedia.newPlayer.panel

import android.content.Context
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.function.flowmedia.newPlayer.view.ListPlayerPanelView
import com.midavel.player.playhendler.PlayerState
import com.midavel.player.utils.PlayerDataProviderFactory

/**
 * The panel of a video in a list: ListPlayerPanelView showing the shared player's state and time,
 * its buttons acting through [provider].
 */
class ListViewPlayerPanel(context: Context, private val provider: PlayerOperationProvider) : IPlayerPanel {
    private val panelView = ListPlayerPanelView(context).also { it.operationProvider = provider }

    override val playerPanel: Any get() = panelView

    override var preState: PlayerState? = null

    override fun bindPanelView() {
        val handler = provider.playerHandler
        // The same position value is passed as both of the first two arguments of updateSeekTime.
        handler.onUpdate = { position, duration -> panelView.updateSeekTime(position, position, duration) }
        // Loading ends only when the state becomes Playing or Pause; any other state leaves the
        // indicator shown.
        handler.onPlayerStateChange = { state ->
            if (state == PlayerState.Playing || state == PlayerState.Pause) panelView.stopLoading()
            panelView.setState(state)
        }
        // Replays the state the player had at binding, so the view is correct before the next
        // change arrives.
        preState?.let { panelView.setState(it) }
    }

    override fun openVideo(context: Context, item: MediaItem) {
        // An item without a vid has nothing to load.
        val dataProvider = PlayerDataProviderFactory.getPlayerDataProvider(item) ?: return
        panelView.startLoading()
        // 0L loads the video from its start.
        provider.playerHandler.load(context, dataProvider, 0L)
    }

    override fun start() = provider.start()

    override fun pause() = provider.pause()

    override fun release() {
        // Clearing both slots stops the handler from calling into the released view.
        provider.playerHandler.onUpdate = null
        provider.playerHandler.onPlayerStateChange = null
        panelView.release()
    }
}
