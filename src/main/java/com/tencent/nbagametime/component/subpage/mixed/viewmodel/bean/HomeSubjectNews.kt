/*
 * Same fields as HomePlayerNews, with a RecentNews payload, but extends BaseHomeSubjectBean
 * instead.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeSubjectNews(
    val type: String?,
    val title: String?,
    val data: RecentNews?
): BaseHomeSubjectBean()
