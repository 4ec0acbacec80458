/*
 * Reports one comment action on a feed item. Where the item was exposed and who produced it come
 * from the FeedBean. What was done comes from the CommentReport. No column, experiment or tab
 * fields are set.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.account.bean.comment.CommentReport
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId

/**
 * 评论相关上报
 */
interface CommentReportAble {

    fun report_Comment(item: FeedBean, commentReport: CommentReport) {
            DataTreatingManager.reportEvent(
                item.intoReportEvent(ReportEvent.UserCommentEvent()){
                    it.exposure_page = item.exposure_page
                    it.exposure_module = item.exposure_module
                    it.exposure_position = item.exposure_position
                    it.producer_type = item.communityAuthorType
                    it.producerID = item.communityUgcAuthorId
                    // The comment ID, operation type, hierarchy and report reason are passed
                    // through unchanged from commentReport.
                    it.commentID = commentReport.commentID
                    it.operation_type = commentReport.operationType
                    it.operation_hierarchy = commentReport.operationHierarchy
                    it.report_reason = commentReport.reportReason
                }
            )
    }
}
