/*
 * Names the episode-related click actions; the constants carry no data.
 */
package com.midavel.video_player_ui.binder

enum class EpisodeClickAction {
    SELECT_EPISODE, // 选中某一集
    OPEN_EPISODE_LIST, // 打开底部集数列表
    CLOSE_EPISODE_LIST, // 关闭底部集数列表
    CLICK_VIDEO_AUDIO
}
