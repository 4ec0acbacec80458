/*
 * Serializable page of player search results; nextPage defaults false and rows to null.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchPlayer(
    val endIdx: String?,
    val nextPage: Boolean = false,
    val rows: List<PlayerResponse>? = null
)
