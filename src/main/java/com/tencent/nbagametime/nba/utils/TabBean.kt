package com.tencent.nbagametime.nba.utils

import java.io.Serializable

/**
 * Every field must stay serializable, including the Map implementation assigned to subColumns.
 */
class TabBean : Serializable {

    var pageType: String = ""

    var name: String = ""

    var requestColumn: String = ""

    var subColumns: Map<String, String> = mapOf()

    var columnTagId: String = ""

    var hasLoadMore = true

    var newsId: String = ""

    /** The tab's id (the video tabs set "72"; item taps report it as the page type). */
    var tabId: String = ""

    var reportName: String = ""

    var iconActiveRes: Int = 0
    var iconInactiveRes: Int = 0
    var textRes: Int = 0

    var darkIconActiveRes: Int = 0
    var darkIconInactiveRes: Int = 0
    var darkTextRes: Int = 0

    /**
     * Omits newsId, reportName and the icon and text resources.
     */
    override fun toString(): String {
        return "TabBean(pageType='$pageType', name='$name', requestColumn='$requestColumn', subColumns=$subColumns, " +
                "columnTagId='$columnTagId', hasLoadMore=$hasLoadMore)"
    }
}
