/*
 * Flat record of one news item's fields; each one is nullable and defaults to null, so any field
 * can be left out when building it.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class News(
    val newsId: String? = null,
    val newsTitle: String? = null,
    val newType: Long? = null,
    val news_id: String? = null,
    val title: String? = null,
    val num: Long? = null,
    val publishTime: Long? = null,
    val atype: Long? = null
) : ReportTagProvider
