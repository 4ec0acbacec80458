/*
 * Reports an image download for a feed item, filling the event from the item's own column,
 * exposure page and exposure module, which bindPageParamsToFeed sets, and sends it through
 * DataTreatingManager.
 */
package com.tencent.nbagametime.datatreating

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.bean.FeedBean

public interface SavePicReportAble {

    fun report_SavePic(item: FeedBean) {
        val eReport = ReportEvent.DownloadImagesEventBase()
        val reportEvent = item.intoReportEvent(eReport) { report ->
            report.column = item.column
            report.exposure_page = item.exposure_page
            report.exposure_module = item.exposure_module
        }
        DataTreatingManager.reportEvent(reportEvent)
    }
}
