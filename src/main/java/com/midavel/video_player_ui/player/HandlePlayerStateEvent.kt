/*
 * Constant message sent with onPlayerState when a player is re-bound, also exposed through a
 * read-only list.
 */
package com.midavel.video_player_ui.player

object HandlePlayerStateEvent {
    const val HandlePlayerStateMessage = "切换播放页面传递状态"
    val events: List<String> get() = eventList

    private val eventList: MutableList<String> = ArrayList<String>().apply {
        add(HandlePlayerStateMessage)
    }
}
