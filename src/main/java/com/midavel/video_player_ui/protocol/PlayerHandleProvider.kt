/*
 * Lets the business layer reach a player delegate, which may be null.
 */
package com.midavel.video_player_ui.protocol

import com.midavel.video_player_ui.player.IPlayerDelegate

/**
 * 播放业务层【委托】
 */
interface PlayerHandleProvider {
    fun getPlayer(): IPlayerDelegate?
}
