/*
 * Carries five nullable string fields as a kotlinx-serializable value.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * Serialized keys match the property names exactly, underscores included.
 */
@Serializable
data class NewsColumn (
    val id: String?,
    val column_id: String?,
    val word: String?,
    val site: String?,
    val old_column_id: String?
)
