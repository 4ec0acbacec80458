/*
 * Reports playback start and stop for a program in the 24-hour playlist, and moves the player to
 * the program's saved position. startCallBack sends a play-start event and then seeks the
 * activity's player. stopCallBack sends a play-stop event and also a read report to the
 * repository, and that report's result is ignored.
 */
package com.tencent.nbagametime.component.chat

import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AI24hChatPlayItemModel
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.NbaRepository

class Play24hProgressCallback(
    private val program: AILiveProgram?,
    private val activity: AIChatActivity,
) : AI24hChatPlayItemModel.ProgressLintener {
    override fun startCallBack(watchType: String) {
        val event = ReportEvent.PlayStartEvent().apply {
            exposure_page = "page_aiBistro"
            exposure_module = "exclusive_playlist"
            // Adds one to the index from findIndexProgram, so an index of 2 reports "3", and a
            // missing view model or index reports "1".
            exposure_position = ((activity.viewModel?.findIndexProgram() ?: 0) + 1).toString()
            this.watch_type = watchType
            producer_type = "1"
            content_type = "3"
            articleID = program?.newsId ?: ""
            article_title = program?.title ?: ""
            producerID = "9999999"
        }
        DataTreatingManager.reportEvent(event)
        // Seek is given in seconds
        program?.seek?.let {
            // A seek of zero or less skips seeking, and a seek of 30 calls seekTo(30000).
            if (it > 0) {
                activity.livePlayer?.player?.seekTo(it * 1000)
            }
        }
    }

    override fun stopCallBack(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long,
    ) {
        val event = ReportEvent.PlayStopEvent().apply {
            exposure_page = "page_aiBistro"
            exposure_module = "exclusive_playlist"
            // The stop event always reports position "1" and watch type "from_start", whatever the
            // start event sent.
            exposure_position = "1"
            watch_type = "from_start"
            // play_duration carries the current position; the time actually played goes in
            // play_actualDuration.
            play_duration = currentPosition
            play_actualDuration = playActualDuration //实际播放时长
            play_count = playCount
            producer_type = "1"
            articleID = program?.newsId ?: ""
            article_title = program?.title ?: ""
            content_type = "3"
            videos_duration = duration
            stop_play_way = stopWay
            producerID = "9999999"
        }
        DataTreatingManager.reportEvent(event)
        // Position and duration are cut to Int, and a missing program sends an empty news ID.
        NbaRepository.reportRead(
            program?.newsId ?: "",
            currentPosition.toInt(),
            duration.toInt(),
            UserEventType.WatchOrReadEnd.type,
            "3",
            RecommendPosition.HomeFeed.value
        ).ioToMain().subscribe({ }, {}).neverDispose()
    }
}
