/*
 * Builds browse-start and browse-exit report events for a FeedBean and hands each one to
 * DataTreatingManager.reportEvent. Every method passes a new event object to item.intoReportEvent
 * along with a block that copies the item's tracking fields onto the event. Each kind of event has
 * two overloads, and the second one also records the article length. The interface keeps no state,
 * so the methods can be called in any order. Pairing a browse event with its exit event is up to
 * the caller.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean

/**
 *
 * 浏览内容上报
 */
interface BrowseArticleAble {

    /**
     * Reports a browse event without an article length. A null exposure_tab is sent as "", and a
     * null recommended flag is sent as false.
     */
    fun report_BrowseArticleEvent(item:FeedBean) {
         DataTreatingManager.reportEvent(
            item.intoReportEvent(ReportEvent.BrowseArticleEvent()){
                it.column = item.column
                it.exposure_module = item.exposure_module
                it.exposure_page = item.exposure_page
                it.exposure_tab = item.exposure_tab ?: ""
                it.is_push = item.is_push
                it.experimentID = item.experimentID
                it.is_recommended = item.recommended ?: false
                it.bucketID = item.bucketID
                it.retrieveID = item.retrieveID
                it.exposure_position = item.exposure_position
            }
        )
    }

    /**
     * Same fields as the one-argument overload, plus article_length. Changes to the shared fields
     * must be made in both overloads, because the copying is written out twice.
     */
    fun report_BrowseArticleEvent(item:FeedBean, articleLength: Int) {
        DataTreatingManager.reportEvent(
            item.intoReportEvent(ReportEvent.BrowseArticleEvent()){
                it.column = item.column
                it.exposure_module = item.exposure_module
                it.exposure_page = item.exposure_page
                it.exposure_tab = item.exposure_tab ?: ""
                it.is_push = item.is_push
                it.experimentID = item.experimentID
                it.is_recommended = item.recommended ?: false
                it.bucketID = item.bucketID
                it.retrieveID = item.retrieveID
                it.exposure_position = item.exposure_position
                it.article_length = articleLength
            }
        )
    }

    /**
     * Reports leaving an article. duration is copied unchanged into browse_duration, so the caller
     * decides the unit and how it is measured.
     */
    fun report_BrowseArticleExitEvent(item:FeedBean, duration:Long) {
        DataTreatingManager.reportEvent(
            item.intoReportEvent(ReportEvent.BrowseArticleExitEvent()){
                it.column = item.column
                it.exposure_module = item.exposure_module
                it.exposure_page = item.exposure_page
                it.exposure_tab = item.exposure_tab ?: ""
                it.browse_duration = duration
                it.is_recommended = item.recommended ?: false
                it.is_push = item.is_push
                it.experimentID = item.experimentID
                it.bucketID = item.bucketID
                it.retrieveID = item.retrieveID
                it.exposure_position = item.exposure_position
            }
        )
    }

    /**
     * Exit event that also carries article_length. Apart from that field it matches the overload
     * above, including the "" and false defaults for null tab and recommended values.
     */
    fun report_BrowseArticleExitEvent(item:FeedBean, duration:Long, articleLength: Int) {
        DataTreatingManager.reportEvent(
            item.intoReportEvent(ReportEvent.BrowseArticleExitEvent()){
                it.column = item.column
                it.exposure_module = item.exposure_module
                it.exposure_page = item.exposure_page
                it.exposure_tab = item.exposure_tab ?: ""
                it.browse_duration = duration
                it.is_recommended = item.recommended ?: false
                it.is_push = item.is_push
                it.experimentID = item.experimentID
                it.bucketID = item.bucketID
                it.retrieveID = item.retrieveID
                it.exposure_position = item.exposure_position
                it.article_length = articleLength
            }
        )
    }
}
