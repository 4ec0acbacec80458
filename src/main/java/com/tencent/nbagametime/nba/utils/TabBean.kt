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

    /** Older names: the tab's title is its name, its type its page type, a team's id its tag id. */
    var title: String
        get() = name
        set(value) { name = value }
    var type: String
        get() = pageType
        set(value) { pageType = value }
    var teamId: String
        get() = columnTagId
        set(value) { columnTagId = value }
    fun isSwipeEnabled() = hasLoadMore

    var pageSize: String = ""
    var pageView: String = ""

    var iconActiveRes: Int = 0
    var iconInactiveRes: Int = 0
    var textRes: Int = 0

    var darkIconActiveRes: Int = 0
    var darkIconInactiveRes: Int = 0
    var darkTextRes: Int = 0

    /** The video tab's column key (WAN_ZI_XI, JING_JI, ZUI_JIA, DAPIAN): the column the tab requests. */
    var column: String
        get() = requestColumn
        set(value) { requestColumn = value }

    var selectedFlag: String = ""

    /**
     * Omits newsId, reportName and the icon and text resources.
     */
    override fun toString(): String {
        return "TabBean(pageType='$pageType', name='$name', requestColumn='$requestColumn', subColumns=$subColumns, " +
                "columnTagId='$columnTagId', hasLoadMore=$hasLoadMore)"
    }
}
