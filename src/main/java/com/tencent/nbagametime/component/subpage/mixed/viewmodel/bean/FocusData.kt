/*
 * Holds one focus item's text fields and recommendation flag, each defaulting to empty or false;
 * index is mutable and marked transient.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.midavel.data_treating.protocol.ReportTagProvider

data class FocusData(
    val id: String? = "",
    val news_id: String? = "",
    val title: String? = "",
    val atype: String? = "",
    val thumbnail: String? = "",
    val h5: String? = "",
    val recommended: Boolean? = false, // 是否推荐
    @Transient var index: Int = 0
) : ReportTagProvider
