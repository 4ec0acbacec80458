/*
 * Describes one item of OperationResponse.newsList, with ids, titles, thumbnail and publish time.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

/**
 * Every property defaults to null, so a no-argument instance is valid.
 */
data class Operation(
    val id: Long? = null,
    val section_id: Long? = null,
    val news_id: String? = null,
    val title: String? = null,
    val show_title: Boolean? = null,
    val subtitle: String? = null,
    val atype: Long? = null,
    val thumbnail: String? = null,
    val pub_time: String? = null
) : ReportTagProvider
