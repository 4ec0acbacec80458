/*
 * Supplies the current video tag that SmoothSwitchingPlayerDelegate compares against its target
 * tag.
 */
package com.midavel.video_player_ui.player

interface VideoTagProvider {
    fun getVideoTag(): String?
}
