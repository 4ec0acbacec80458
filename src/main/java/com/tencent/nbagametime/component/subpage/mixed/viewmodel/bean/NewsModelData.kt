/*
 * Mutable holder of a title, tab type and RecentNew list.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class NewsModelData(
    var title: String? = "",
    var tabType: String? = "",
    val scheduleList: MutableList<RecentNew> = mutableListOf()
)
