/*
 * Gives player panels default playback reporting: a bound view model gets a start report when
 * playback starts and a stop report from reportStop, and the panel shows status text on pause and
 * stop. A PlayerCompleteState, replaced on each STATE_START, records whether the current play
 * reached its end, either from STATE_COMPLETION or from updateCompleteState seeing position and
 * duration meet, so a later stop does not show the stop text again. Progress callbacks are
 * forwarded to updateProgress, and several hooks here are empty defaults for implementers to
 * override.
 */
package com.midavel.video_player_ui.protocol

import android.util.Log
import android.view.View
import com.android.iplayer.model.PlayerState
import com.midavel.data_treating.ReportProperties
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

interface ReportAblePanelViewProvider<T : PlayItemViewModel> : IDysPanelViewProvider {
    var viewModel: T?
    fun bindViewModel(vm: T) {
        this.viewModel = vm
    }

    fun reportStop(way: String){
        val progress = getProgress?.invoke()
        // Milliseconds become whole seconds, so 65400 becomes 65; with no progress both are 0.
        val currentPosition = (progress?.currentDuration ?: 0)/1000
        val duration = (progress?.totalDuration ?: 0)/1000
        Log.e("reportStop","way=$way currentPosition = $currentPosition duration =$duration viewModel = ${viewModel==null}")
        // This form keeps no watched-time record: the position stands for the time watched, and a
        // stop counts one play.
        viewModel?.handlePlayStopReport(currentPosition.toInt(), 1, way, currentPosition, duration)

    }

    override fun getProgress(position: Long, duration: Long) {
        super.getProgress(position, duration)
        updateProgress(position,duration)
    }

    var completeState: PlayerCompleteState
    fun getClickableView(): View?
    override fun onStateChanged(state: PlayerState?) {
        super.onStateChanged(state)
        when (state) {
            PlayerState.STATE_START -> {
                completeState = PlayerCompleteState()
                viewModel?.handlePlayStartReport(ReportProperties.WatchType.from_start)
            }
            PlayerState.STATE_PAUSE -> {
                //stop   Pause
                showStatusText("暂停播放") //显示pause 画面
            }
            PlayerState.STATE_COMPLETION ->{ //停止 已经播完
                if(completeState.playerState!=PlayerState.STATE_COMPLETION){
                    completeState.playerState = state
                }
            }
            PlayerState.STATE_ERROR ,
            PlayerState.STATE_STOP ,
            PlayerState.STATE_DESTROY ->{
                if(completeState.playerState!=PlayerState.STATE_COMPLETION){
                    showStatusText("停止播放")
                }
            }
            else -> {}

        }

    }

    /**
     * Null when the panel has no clickable view.
     */
    fun createClickDelegate() = getClickableView()?.let {
        ClickDelegate(it){ view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun updateCompleteState(cur:Long,duration: Long){
        if (cur <= 0 || duration <= 0 ){
            return
        }
        val longCur = cur / 1000
        val longDuration = duration / 1000
        if(longCur <= 0L|| longDuration<=0){
            return
        }
        // Compared in whole seconds: 60100 of 60400 ms is 60 of 60 and counts as complete, while
        // 59800 gives 59 and does not; any earlier position clears the state, so seeking back
        // re-arms the completion report.
        if(longDuration==longCur){ // play completed
            if(this.completeState.playerState!=PlayerState.STATE_COMPLETION){
                this.completeState.playerState = PlayerState.STATE_COMPLETION
                this.completeState.reportComplete {
                    showStatusText("停止播放")
                }
            }
        }else{
            this.completeState.playerState = null
        }

    }

    fun updateProgress(position: Long, duration: Long) {}

    fun showStatusText(text:String) {}

    // The current panel interface's members, which this older form has no use for.
    override fun share() {}

    override fun onBind() {}
}
