/*
 * Reports how far a banner feed video was watched. When the player signals a stop, the feed's id,
 * type, current position and total duration are sent as a watch-or-read-end event; the start
 * signal does nothing.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.BannerItemPlayItemModel
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.NbaRepository

class BannerProgressCallback(private val feed: HomePageBean.Feed) :
    BannerItemPlayItemModel.ProgressLintener {

    /**
     * The position and duration arrive as Long and are narrowed with toInt before reporting. A
     * null newsId is sent as an empty string.
     */
    override fun stopCallBack(
        playActualDuration: Int,
        playCount: Int,
        stopWay: String,
        currentPosition: Long,
        duration: Long
    ) {
        // 上报播放进度
        NbaRepository.reportRead(
            feed.newsId ?: "",
            currentPosition.toInt(),
            duration.toInt(),
            UserEventType.WatchOrReadEnd.type,
            feed.atype.toString(),
            RecommendPosition.GameCard.value
        ).ioToMain().subscribe({

        }, {
        }).neverDispose()
    }

    override fun startCallBack(watchType: String) {
    }

}
