/*
 * Carries one page of recommended rows with a title and a nextPage flag; endIdx falls back to 0
 * when the field is absent.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

@Serializable
data class RecommendContent(
    //最后一条推荐的ID
    val endIdx: Long? = 0,
    val nextPage: Boolean?,
    val title: String?,
    val rows: List<Rows>?
) : ReportTagProvider, java.io.Serializable
