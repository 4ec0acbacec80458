/*
 * Turns player state changes into start and stop reports sent to the bound view model.
 * onStateChange first passes each state to the real-time recorder, then maps start, pause, stop,
 * completion and on-play to start or stop reports. Every stop report goes through reportStop,
 * which reads progress from getProgress and converts the values to whole seconds. preReportState
 * on the status wrapper carries state between calls, so a completion followed by a start is
 * reported as a replay. Reports reach nothing until bindViewModel has set viewModel, since every
 * report call goes through it with a safe call.
 */
package com.midavel.video_player_ui.protocol

import android.util.Log
import android.view.View
import com.android.iplayer.controller.ControlWrapper
import com.android.iplayer.model.PlayerState
import com.midavel.data_treating.ReportProperties
import com.midavel.video_player_ui.player.des

interface PlayStateReportBusinessProvider<VM: PlayItemViewModel>: PlayReportStateProvider, IDysPanelViewProvider {
    override var completeState: PlayerCompleteState
    override var getProgress: (() -> VideoProgress)?
    override var controlWrapper: (() -> ControlWrapper)?
    var viewModel: VM?
    fun bindViewModel(vm: VM) {
        viewModel = vm
    }
    fun playBtnView(): View?

    override fun playDelegate(): ClickDelegate? {
        // No click action is attached; with no play button view this returns null.
        return playBtnView()?.let {
            ClickDelegate(it) {}
        }
    }

    override fun onStateChange(state: PlayerState) {
        // This runs before any report below, so realTime reads the recorder after it has seen this
        // state.
        this.playerStatusWrapper?.playRealTimeRecorder()?.recorderRealDuration(state)
        Log.e("PlayerStateCheck", "${viewModel?.playTag}  ${state.des()} ")
        when (state) {
            PlayerState.STATE_START -> {
                // Restarting after completion counts as a replay
                val isReplay =
                        playerStatusWrapper?.preReportState == DysPlayReportState.STATE_COMPLETION
                val watchType = (if (isReplay) {
                    Log.e("PlayerStateCheck", "from_end")
                    ReportProperties.WatchType.from_end
                } else { Log.e("PlayerStateCheck", "from_start")
                    ReportProperties.WatchType.from_start }
                        )
                viewModel?.handlePlayStartReport(watchType)
                playerStatusWrapper?.preReportState = DysPlayReportState.STATE_START
            }
            PlayerState.STATE_PAUSE -> {

                // Pause reports a play count of 0, while stop and completion report 1.
                reportStop("暂停播放", 0, realTime)
            }
            PlayerState.STATE_STOP -> {
                // A stop right after completion has already been reported
                if (playerStatusWrapper?.preState() != PlayerState.STATE_COMPLETION) {
                    playerStatusWrapper?.preReportState = DysPlayReportState.STATE_STOP

                    reportStop("停止播放", 1, realTime)
                }
            }
            PlayerState.STATE_COMPLETION -> {
                // This is set before reporting, so a later STATE_START sees COMPLETION and reports
                // from_end.
                playerStatusWrapper?.preReportState = DysPlayReportState.STATE_COMPLETION

                reportStop("播放完成", 1, realTime)
            }
            PlayerState.STATE_ON_PLAY -> {
                // Resuming reports from_pause and leaves preReportState unchanged.
                viewModel?.handlePlayStartReport(ReportProperties.WatchType.from_pause)
            }
            else -> {

            }
        }
    }

    /**
     * Integer division truncates, so 12999 becomes 12; without a wrapper or recorder this is 0.
     */
    val realTime: Int
        get() {
            val time = this.playerStatusWrapper?.playRealTimeRecorder()?.getTime() ?: 0L
            Log.e("PlayerStateCheck", "realTime = ${time / 1000}")
            return (time / 1000).toInt()
        }


    /**
     * With no progress provider, both pos and dur are 0; a position of 95500 becomes 95.
     */
    fun reportStop(way: String, playCount: Int, playActualDuration: Int) {
        val progress = getProgress?.invoke()
        val currentPosition = progress?.currentDuration ?: 0L
        val duration = progress?.totalDuration ?: 0L

        val pos = currentPosition / 1000
        val dur = duration / 1000
        Log.e(
                "reportStopX",
                "currentPosition ${pos}   duration${dur}  playActualDuration${playActualDuration}",
        )
        this.viewModel?.handlePlayStopReport(playActualDuration, playCount, way, pos, dur)
    }
}
