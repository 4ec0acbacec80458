/*
 * Holds one operation entry and reports it to DataTreatingManager as an exposure or click event
 * under page_home and the bubble_under_gamecard module. Each report method fills a new ReportEvent
 * inside apply, then sends it in also, so every field is set before the event is reported. Callers
 * set index before reporting, because it becomes the exposure position.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.ReportTagProvider

data class RoundData(
    val mainTitle: String? = "",
    val id: String? = "",
    val news_id: String? = "",
    val title: String? = "",
    val atype: String? = "",
    val thumbnail: String? = "",
    val h5: String? = "",
    @Transient var index: Int = 0,
) : ReportTagProvider {

    fun reportOperationExposure() {
        ReportEvent.OperatingPositionExposure().apply {
            // toString on a null field gives the text "null", so a missing mainTitle is reported
            // as column "null", not as an empty string.
            column = mainTitle.toString()
            exposure_position = index.toString()
            exposure_page = "page_home"
            exposure_module = "bubble_under_gamecard"
            articleID = news_id.toString()
            article_title = title.toString()
        }.also {
            DataTreatingManager.reportEvent(it)
        }
    }

    fun reportOperationClick() {
        ReportEvent.OperatingPositionClick().apply {
            column = mainTitle.toString()
            exposure_position = index.toString()
            exposure_page = "page_home"
            exposure_module = "bubble_under_gamecard"
            articleID = news_id.toString()
            article_title = title.toString()
        }.also {
            DataTreatingManager.reportEvent(it)
        }
    }

    /**
     * Sends the same click event as reportOperationClick, with fixed experiment and bucket IDs
     * added.
     */
    fun reportOperationClick2() {
        ReportEvent.OperatingPositionClick().apply {
            column = mainTitle.toString()
            exposure_position = index.toString()
            exposure_page = "page_home"
            exposure_module = "bubble_under_gamecard"
            articleID = news_id.toString()
            article_title = title.toString()
            experimentID = mutableListOf("homepage_test01")
            bucketID = mutableListOf("homepage_test01_model_1")
        }.also {
            DataTreatingManager.reportEvent(it)
        }
    }
}
