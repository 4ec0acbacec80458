/*
 * Same shape as HomeNews, but its data is a SummaryResponse, which may be null.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

data class HomeSummary(
    val type: String?,
    val title: String?,
    val data: SummaryResponse?
) : BaseHomeBean()
