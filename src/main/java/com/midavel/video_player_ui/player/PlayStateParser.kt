/*
 * Maps each PlayerState to a short readable Chinese label.
 */
package com.midavel.video_player_ui.player

import com.android.iplayer.model.PlayerState

fun PlayerState.des() : String {
    // The when covers every constant with no else branch, so adding a PlayerState constant stops
    // this from compiling until it gets a label.
    return when(this) {
        PlayerState.STATE_RESET -> "初始状态/重置"
        PlayerState.STATE_PREPARE -> "播放 准备中"
        PlayerState.STATE_BUFFER -> "播放 缓冲中"
        PlayerState.STATE_START -> "开始 首帧播放"
        PlayerState.STATE_ON_PAUSE -> "生命周期 暂停"
        PlayerState.STATE_PAUSE -> "人为 暂停"
        PlayerState.STATE_PLAY -> "缓冲结束后 恢复播放"
        PlayerState.STATE_ON_PLAY -> "生命周期 恢复播放"
        PlayerState.STATE_STOP -> "停止播放"
        PlayerState.STATE_COMPLETION -> "播放已完成"
        PlayerState.STATE_MOBILE -> "移动网络环境下"
        PlayerState.STATE_ERROR -> "错误"
        PlayerState.STATE_DESTROY -> "播放器回收"
    }
}
