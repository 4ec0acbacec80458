/*
 * Contract for views that can receive a shared player. bindPlayer and isBind attach it and check
 * the attachment, refreshUI is required, and the exposure and message hooks default to doing
 * nothing.
 */
package com.midavel.video_player_ui.binder

import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.video_player_ui.player.IPlayerDelegate

interface IPlayerAbleBinder {
    fun bindPlayer(
        player: IPlayerDelegate,
        fullEpisodeButtonVisible: Boolean,
        callback: (EpisodeClickAction) -> Unit
    )

    fun isBind(player: IPlayerDelegate): Boolean

    fun refreshUI()

    fun onExposure() {
    }

    fun refreshMsg(contentMsg: ContentMsg) {

    }

    fun refreshDanmakuMsg(contentMsg: ContentMsg) {

    }
}
