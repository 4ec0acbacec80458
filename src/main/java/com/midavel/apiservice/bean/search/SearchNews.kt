/*
 * Serializable page of news search results; absent nextPage decodes as false, absent rows as null.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchNews(
    val endIdx: String?,
    val nextPage: Boolean = false,
    val rows: List<RosNews>? = null)
