package com.midavel.data_treating.model

import java.io.Serializable

/**
 * Where a page or a piece of content was entered from, handed on to the next screen (Intent/Bundle
 * extra PAGE_REPORT_DATA_KEY) so its reports carry the same exposure fields.
 */
data class PageReportParams(
    var exposure_page: String? = null,
    var column: String? = null,
    var exposure_tab: String? = null,
    var exposure_module: String? = null,
    var current_page: String? = null,
    var is_push: String? = null,
    var exposure_position: String? = null,
    var extJson: String? = null,
    var is_ads: String? = null,
    var modulePage: String? = null,
    var buttonName: String? = null,
    var operateId: String? = null,
    var operateLocation: String? = null,
) : Serializable {
    var feedRecommendPosition: String? = null
    var feedRecommend: Boolean = false
    val isFeedRecommend: Boolean get() = feedRecommend
    var experimentID: List<String> = emptyList()
    var bucketID: List<String> = emptyList()
    var retrieveID: List<String> = emptyList()
}
