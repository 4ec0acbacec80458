/*
 * Same paged shape as SearchPlayer, but its rows hold RosProduct items.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchProduct(
    val endIdx: String?,
    val nextPage: Boolean = false,
    val rows: List<RosProduct>? = null
)
