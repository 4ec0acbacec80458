/*
 * Reports a user collecting or un-collecting a feed item. One call sends a UserCollectionEvent
 * through DataTreatingManager and then calls item.reportRead with the matching UserEventType. The
 * order is fixed: the analytics event is handed off first, then the read record.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId

/**
 * 收藏相关上报
 */
interface CollectionReportAble {

    fun report_Collection(
        item: FeedBean, isCollection:Boolean,current_page: String
    ) {
            DataTreatingManager.reportEvent(
                item.intoReportEvent(ReportEvent.UserCollectionEvent()){
                    it.column = item.column
                    it.exposure_page = item.exposure_page
                    it.exposure_module = item.exposure_module
                    // The operation is sent as a literal string. true gives "收藏" (collect) and
                    // false gives "取消收藏" (cancel collect).
                    it.operation_type = if(isCollection) "收藏" else "取消收藏"
                    it.current_page = current_page
                    // exposure_tab is copied as is, with no "" fallback as in the browse events.
                    it.exposure_tab = item.exposure_tab
                    it.experimentID = item.experimentID
                    it.bucketID = item.bucketID
                    it.retrieveID = item.retrieveID
                    it.exposure_position = item.exposure_position
                    it.producer_type = item.communityAuthorType
                    it.producerID = item.communityUgcAuthorId
                }
            )
        // Runs after reportEvent on every call. Collected is used for true and CancelCollect for
        // false.
        item.reportRead(if(isCollection) UserEventType.Collected else UserEventType.CancelCollect)
    }

}
