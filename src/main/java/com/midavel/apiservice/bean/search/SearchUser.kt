/*
 * Mirrors SearchTeam but holds UserResponse rows; a missing nextPage decodes as false and missing
 * rows as null.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchUser(
    val endIdx: String?,
    val nextPage: Boolean = false,
    val rows: List<UserResponse>? = null
)
