/*
 * Builds a feed-exposure event from a FeedBean and reports it. As with clicks, building and
 * sending are separate methods. Any check for repeated exposures is left to the caller, for
 * example via ExposureChecker.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId

interface ExposureArticleReportAble {

    /**
     * 曝光文章
     */
    fun buildExposureEvent(item: FeedBean): ReportEvent.BaseContentEvent {
        // Copies the same fields as the click event, apart from the event type.
        return item.intoReportEvent(ReportEvent.FeedExposureEvent()) {
            it.column = item.column
            it.exposure_page = item.exposure_page
            it.exposure_module = item.exposure_module
            it.experimentID = item.experimentID
            it.bucketID = item.bucketID
            it.exposure_position = item.exposure_position
            it.retrieveID = item.retrieveID
            it.producer_type = item.communityAuthorType
            it.producerID = item.communityUgcAuthorId
        }
    }

    /**
     * Sends every call; this method does nothing to stop duplicates.
     */
    fun report_ArticleExposure(item:FeedBean){
        val event = buildExposureEvent(item)
        DataTreatingManager.reportEvent(event)
    }
}
