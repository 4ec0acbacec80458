package com.midavel.video_player_ui.listent

/**
 * Passed to a handle as a command, and to the notification as the state to show.
 */
enum class PlayBackVideoState {
    /**
     * 播放
     */
    play,
    /**
     * 暂停
     */
    pause,
    /**
     * 停止
     */
    stop,

    /**
     * 下一个
     */
    next,
    /**
     * 上一个
     */
    pre
}
