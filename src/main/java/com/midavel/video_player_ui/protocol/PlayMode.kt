/*
 * Tells a URL load how to play: normal playback with an optional tag, or a quality switch that
 * resumes at a position.
 */
package com.midavel.video_player_ui.protocol

sealed class PlayMode {
    //正常播放
    class Play(var playTag: String? = null) : PlayMode()

    //切换清晰度
    class SwitchClarity(val position: Long, val quality: String) : PlayMode(){
        override fun toString(): String {
            return "${super.toString()} ${position} / ${quality}"
        }
    }
}
