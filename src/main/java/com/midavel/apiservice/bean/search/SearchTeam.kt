/*
 * Holds one serializable page of team results; endIdx must be present in input but may be null.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchTeam(
    val endIdx: String?,
    val nextPage: Boolean = false,
    val rows: List<TeamResponse>? = null
)
