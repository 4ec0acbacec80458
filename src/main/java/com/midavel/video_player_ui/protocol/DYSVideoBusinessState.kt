/*
 * Business states of the video page; a loading error carries its message.
 */
package com.midavel.video_player_ui.protocol

sealed class DYSVideoBusinessState {
    open var message: String = ""

    /**
     *加载失败
     */
    class LoadingError(message: String) : DYSVideoBusinessState() {
        override var message: String = message
    }
}
