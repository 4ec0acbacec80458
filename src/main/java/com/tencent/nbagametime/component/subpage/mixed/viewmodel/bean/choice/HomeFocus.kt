/*
 * Section record with a nullable type and title; unlike HomeNews, HomeOperation and HomeSummary,
 * its data is never null.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

data class HomeFocus(
    val type: String?,
    val title: String?,
    val data: FocusResponse
) : BaseHomeBean()
