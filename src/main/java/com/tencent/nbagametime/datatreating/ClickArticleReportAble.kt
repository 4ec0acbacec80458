/*
 * Builds a feed-click event from a FeedBean and reports it. Building is split from sending so the
 * event can be obtained without reporting it. The producer fields come from the
 * communityAuthorType and communityUgcAuthorId extensions on FeedBean.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId

interface ClickArticleReportAble {

    /**
     * 构建文章点击上报事件
     */
    fun buildClickArticleEvent(item:FeedBean): ReportEvent.BaseContentEvent{
        // Unlike the browse events, this event sets no exposure_tab and no is_push.
        return item.intoReportEvent(ReportEvent.FeedClickEvent()){
            it.column = item.column
            it.exposure_module = item.exposure_module
            it.exposure_page = item.exposure_page
            it.experimentID = item.experimentID
            it.bucketID = item.bucketID
            it.retrieveID = item.retrieveID
            it.exposure_position = item.exposure_position
            it.producer_type = item.communityAuthorType
            it.producerID = item.communityUgcAuthorId
        }
    }

    /**
     * Builds the event and then reports it; nothing else happens.
     */
    fun report_ArticleClick(item:FeedBean){
        val event = buildClickArticleEvent(item)
        DataTreatingManager.reportEvent(event)
    }
}
