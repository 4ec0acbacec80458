/*
 * Callback that receives a video's width and height from the player.
 */
package com.midavel.video_player_ui.player

interface PlayerVideoSize {
    fun onVideoSize(width: Int, height: Int)
}
