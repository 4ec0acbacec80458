/*
 * Reports a like or an unlike on a feed item. The UserFavEvent is sent through DataTreatingManager
 * first. Then the action is recorded with item.reportRead.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId

/**
 * 点赞文章上报
 */
interface LikeArticleReportAble {


    /**
     * 点赞上报
     */
    fun report_LikeArticle(item: FeedBean, isFav: Boolean, current_page: String) {
        DataTreatingManager.reportEvent(
            item.intoReportEvent(ReportEvent.UserFavEvent()) {
                it.column = item.column
                it.exposure_module = item.exposure_module
                it.exposure_page = item.exposure_page
                it.current_page = current_page
                it.exposure_tab = item.exposure_tab
                // true gives "点赞" (like) and false gives "取消点赞" (cancel like).
                it.operation_type = if (isFav) "点赞" else "取消点赞"
                it.experimentID = item.experimentID
                it.bucketID = item.bucketID
                it.retrieveID = item.retrieveID
                it.exposure_position = item.exposure_position
                it.producer_type = item.communityAuthorType
                it.producerID = item.communityUgcAuthorId
            }
        )
        // Always runs after the event is handed off. It uses UserEventType.Like for true and
        // CancelLike for false.
        item.reportRead(if (isFav) UserEventType.Like else UserEventType.CancelLike)
    }
}
