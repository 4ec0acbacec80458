/*
 * Wraps a nullable list of News items that defaults to null, and implements ReportTagProvider.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class NewsResponse(
    val newsList: List<News>? = null
) : ReportTagProvider
