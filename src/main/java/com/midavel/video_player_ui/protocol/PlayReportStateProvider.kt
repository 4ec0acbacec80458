/*
 * Adapts player state callbacks into report callbacks and detects completion from progress timing.
 * States that come from the player go to onStateChange(PlayerState). reportComplete compares
 * positions in whole seconds, hands completion to completeState, and then reports the move from
 * the previous player state to STATE_COMPLETION. onBind replaces completeState, so it must run
 * before reportComplete reads it.
 */
package com.midavel.video_player_ui.protocol

import com.android.iplayer.model.PlayerState

/**
 * 播放器状态 适配器
 */
interface PlayReportStateProvider : IDysPanelViewProvider {
    override fun onBind() {
        completeState = PlayerCompleteState()
    }

    fun prePlayerState(): PlayerState? {
        return this.playerStatusWrapper?.preState()
    }

    fun onStateChange(state: PlayerState)

    fun onStateChange(prePlayerState: DysPlayReportState, state: DysPlayReportState) {

    }

    override fun setPlayerState(playerState: PlayerState?, message: String?, fromPlayer: Boolean) {
        super.setPlayerState(playerState, message, fromPlayer)
        playerState?.let {
            // Only states from the player itself are forwarded, though the super call runs for
            // every state.
            if (fromPlayer) {
                onStateChange(it)
            }
        }
    }

    var completeState: PlayerCompleteState

    override fun onProgress(currentDuration: Long, totalDuration: Long) {
        super.onProgress(currentDuration, totalDuration)
    }

    fun reportComplete(totalDuration: Long, currentDuration: Long) {
        if (totalDuration > 0 && currentDuration > 0) {
            // Milliseconds are truncated to seconds. For example, 59400 and 59999 both give 59, so
            // any position within the final second counts as finished.
            val total = totalDuration / 1000
            val current = currentDuration / 1000
            if (total > 0 && current > 0) {//按秒比较
                if (current == total) {//当前秒数等于总秒数 视为播放完毕
                    // Skips reporting while completeState already holds STATE_COMPLETION, so
                    // repeated progress ticks at the end do not report again.
                    if (completeState.playerState != PlayerState.STATE_COMPLETION) {
                        completeState.reportComplete {
                            // The transition is reported only if completeState holds
                            // STATE_COMPLETION when the callback runs.
                            if (completeState.playerState == PlayerState.STATE_COMPLETION) {
                                onStateChange(
                                    DysPlayReportState.originPlayStateOf(prePlayerState()),
                                    DysPlayReportState.STATE_COMPLETION
                                )
                            }
                        }
                    }
                } else {
                    // Any other second clears the stored state, so seeking back before the end
                    // lets completion be reported again.
                    completeState.playerState = null
                }
            }
        }
    }


}
