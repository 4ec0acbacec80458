/*
 * Describes one tag record as a serializable value class, with every field a nullable string.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class Tags(
    val id: String?,
    val name: String?,
    val word: String?,
    val category_id: String?,
    val category_name: String?,
    val type: String?,
    val team_id: String?,
    val created_at: String?,
    val updated_at: String?
)
