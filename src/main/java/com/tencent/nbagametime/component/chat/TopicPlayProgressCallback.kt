/*
 * Reports playback start and stop for a bar topic's video, taking article ID and title from the
 * detail's content. Both events use module "bistro_topic" and position "1". The stop path also
 * sends a read report to the repository, whose outcome is ignored. No seeking is done here.
 */
package com.tencent.nbagametime.component.chat

import com.midavel.apiservice.bean.aichat.BarDetail
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AITopicChatPlayItemModel
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.NbaRepository

class TopicPlayProgressCallback(private val detail: BarDetail) : AITopicChatPlayItemModel.ProgressLintener {
    override fun startCallBack(watchType: String) {
        val event = ReportEvent.PlayStartEvent().apply {
            exposure_page = "page_aiBistro"
            exposure_module = "bistro_topic"
            // Position is always "1" here, unlike the playlist callback, which derives it from the
            // program index.
            exposure_position = "1"
            this.watch_type = watchType
            producer_type = "1"
            content_type = "3"
            articleID = detail.content?.newsId ?: ""
            article_title = detail.content?.title ?: ""
            producerID = "9999999"
        }
        DataTreatingManager.reportEvent(event)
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
            exposure_module = "bistro_topic"
            exposure_position = "1"
            watch_type = "from_start"
            // play_duration is the current position, not the time actually played.
            play_duration = currentPosition
            play_actualDuration = playActualDuration //实际播放时长
            play_count = playCount
            producer_type = "1"
            articleID = detail.content?.newsId ?: ""
            article_title = detail.content?.title ?: ""
            content_type = "3"
            videos_duration = duration
            stop_play_way = stopWay
            producerID = "9999999"
        }
        DataTreatingManager.reportEvent(event)
        // Position and duration are cut to Int by toInt, and a missing content sends an empty news
        // ID.
        NbaRepository.reportRead(
            detail.content?.newsId ?: "",
            currentPosition.toInt(),
            duration.toInt(),
            UserEventType.WatchOrReadEnd.type,
            detail.content?.atype.toString(),
            RecommendPosition.HomeFeed.value
        ).ioToMain().subscribe({ }, {})
            .neverDispose()
    }
}
