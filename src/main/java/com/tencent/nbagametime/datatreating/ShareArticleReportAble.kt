/*
 * Builds a share event from a feed item, copying its exposure, experiment, bucket, retrieve and
 * author fields, then adds the caller's current page, share way and operation position. It sends
 * the event through DataTreatingManager and then also records a Share entry in the read report, so
 * each call produces both records.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.communityAuthorType
import com.tencent.nbagametime.bean.communityUgcAuthorId
import com.tencent.nbagametime.share.ShareType

public interface ShareArticleReportAble {

    fun report_Share(
        item: FeedBean,
        shareType: ShareType,
        current_page: String,
        operation_position: String
    ) {
        val eReport = ReportEvent.ShareEvent()
        val reportEvent = item.intoReportEvent(eReport) { report ->
            report.column = item.column
            report.exposure_page = item.exposure_page
            report.exposure_module = item.exposure_module
            report.current_page = current_page// 当前页面
            report.exposure_tab = item.exposure_tab
            report.share_way = shareType.toString()
            report.operation_position = operation_position // 运营位置
            report.experimentID = item.experimentID
            report.bucketID = item.bucketID
            report.retrieveID = item.retrieveID
            // Producer type and ID come from FeedBean's community author extension properties.
            report.producer_type = item.communityAuthorType
            report.producerID = item.communityUgcAuthorId
            report.exposure_position = item.exposure_position
        }

        DataTreatingManager.reportEvent(reportEvent)
        // 上报数据到阅读报表
        item.reportRead(UserEventType.Share)
    }
}
