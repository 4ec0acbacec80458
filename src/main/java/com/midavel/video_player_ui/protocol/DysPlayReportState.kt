/*
 * Mirrors the player's PlayerState values with a readable description for reporting, matching them
 * by ordinal and falling back to UNKNOW for null or unmatched states.
 */
package com.midavel.video_player_ui.protocol

import com.android.iplayer.model.PlayerState

enum class DysPlayReportState(val des: String, val type: Int) {
    STATE_RESET(
        "播放器_重置",
        PlayerState.STATE_RESET.ordinal
    ),
    STATE_PREPARE("准备中", PlayerState.STATE_PREPARE.ordinal),
    STATE_BUFFER("缓冲中", PlayerState.STATE_BUFFER.ordinal),
    STATE_START("开始首帧播放", PlayerState.STATE_START.ordinal),
    STATE_ON_PAUSE("生命周期 暂停", PlayerState.STATE_ON_PAUSE.ordinal),
    STATE_PAUSE("人为暂停", PlayerState.STATE_PAUSE.ordinal),
    STATE_PLAY("缓冲结束后 恢复播放", PlayerState.STATE_PLAY.ordinal),
    STATE_ON_PLAY("生命周期 恢复播放", PlayerState.STATE_ON_PLAY.ordinal),
    STATE_STOP("停止播放", PlayerState.STATE_STOP.ordinal),
    STATE_COMPLETION("播放已完成", PlayerState.STATE_COMPLETION.ordinal),
    STATE_MOBILE("移动网络环境下", PlayerState.STATE_MOBILE.ordinal),
    STATE_ERROR("错误", PlayerState.STATE_ERROR.ordinal),
    STATE_DESTROY("播放器_销毁", PlayerState.STATE_DESTROY.ordinal),
    UNKNOW("未知", -99);

    companion object {
        fun originPlayStateOf(state: PlayerState?): DysPlayReportState {
            if (state == null) {
                return UNKNOW
            }
            // type holds the PlayerState ordinal, so STATE_PAUSE maps back to STATE_PAUSE;
            // UNKNOW's -99 can never equal an ordinal, so it comes back only as the fallback.
            return values().firstOrNull {
                it.type == state.ordinal
            } ?: UNKNOW
        }
    }
}
