/*
 * Callback for player state changes with a message, plus optional progress.
 */
package com.midavel.video_player_ui.player

import com.android.iplayer.model.PlayerState

interface PlayerStateChange {


  fun onPlayerState(state: PlayerState, message: String)

  fun onProgressChange(currentDuration: Long, totalDuration: Long) {}
}
