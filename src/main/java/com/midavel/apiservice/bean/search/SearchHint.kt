package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * Hints nest through kwItems, and an absent source decodes as searchable.
 */
@Serializable
data class SearchHint(
    val kw: String? = null,
    val source: String = "",
    val kwItems: List<SearchHint>? = null,
) : java.io.Serializable {
    // A source of "non" marks a hint that cannot be searched
    fun canSearch() = source != "non"
}
