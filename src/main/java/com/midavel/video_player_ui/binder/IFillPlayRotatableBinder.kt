/*
 * Default behaviour for item views that host a shared player with interchangeable portrait and
 * full-screen panels. bindPlayer moves the player view into playerViewContainer and builds a panel
 * through createPanel. It sends orientation changes to addForDirection and then to the
 * implementer's onOrientationChange, and forwards audio and episode clicks to the callback. It
 * then replaces every controller widget with an optional danmu widget followed by the panel.
 * addForDirection hides bottomSpace in landscape and keeps exactly one panel in
 * playerPanelContainer.
 */
package com.midavel.video_player_ui.binder

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.android.iplayer.model.PlayerState
import com.midavel.video_player_ui.panel.DYSPanel
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.panel.OrientationChangeListener
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.protocol.IDysPanelViewProvider
import com.midavel.video_player_ui.utils.addForMatchParent
import com.midavel.video_player_ui.utils.removeFromParent

interface IFillPlayRotatableBinder : IPlayerAbleBinder {
    var currentPlayer: IPlayerDelegate?
    val playerViewContainer: ViewGroup
    val bottomSpace: ViewGroup

    val playerPanelContainer: ViewGroup

    val portraitPanel: IDysPanelViewProvider
    val fullScreenPanel: IDysPanelViewProvider
    fun createDanmuWidgetView(): DanmuWidgetView? {
        return null
    }

    fun onOrientationChange(isLandSpace: Boolean)
    fun createPanel(player: IPlayerDelegate): DYSPanel

    /**
     * The panel is detached from any old parent and the container is emptied, so exactly one panel
     * is shown.
     */
    fun changePanel(panel: View) {
        panel.removeFromParent()
        playerPanelContainer.removeAllViews()
        playerPanelContainer.addForMatchParent(panel)
    }

    fun addForDirection(isLand: Boolean) {
        if (isLand) {
            bottomSpace.visibility = View.GONE
            changePanel(fullScreenPanel.getView())
        } else {
            bottomSpace.visibility = View.VISIBLE
            changePanel(portraitPanel.getView())
        }
    }

    /**
     * Checks only the direct parent. A player without a view is never reported as bound.
     */
    override fun isBind(player: IPlayerDelegate): Boolean {
        return player.playerView()?.parent == playerViewContainer
    }

    override fun bindPlayer(
        player: IPlayerDelegate,
        fullEpisodeButtonVisible: Boolean,
        callback: (EpisodeClickAction) -> Unit
    ) {
        currentPlayer = player
        player.playerView()?.let {
            it.removeFromParent()
            playerViewContainer.addForMatchParent(it)
        }
        val panel: DYSPanel = createPanel(player)
        panel.setFullEpisodeButtonVisible(fullEpisodeButtonVisible)
        val view = createDanmuWidgetView()
        // The panel layout is swapped before the implementer's hook runs.
        panel.orientationChange = object : OrientationChangeListener {
            override fun onOrientationChange(isLandSpace: Boolean, playerState: PlayerState?) {
                addForDirection(isLandSpace)
                onOrientationChange(isLandSpace)
            }
        }
        panel.setOnVideoAudioButtonClick {
            Log.e("DYSPanel", "执行听视频相关操作")
            callback.invoke(EpisodeClickAction.CLICK_VIDEO_AUDIO)
        }
        panel.setOnEpisodeButtonClick {
            Log.e("DYSPanel", "执行选集相关操作")
            callback.invoke(EpisodeClickAction.OPEN_EPISODE_LIST)
        }
        // Clearing first means a player reused across items keeps no widgets from the previous
        // binder. The danmu widget is added before the panel.
        player.getController()?.removeAllControllerWidget()
        view?.let { player.getController()?.addControllerWidget(it, "danmuBinder") }
        player.getController()?.addControllerWidget(panel, "dysBinder")
        player.setPysPanel(panel)

        player.getController()?.setTitle(getVideoTitle())
        panel.bindViewModel()
    }

    fun getVideoTitle(): String
}
