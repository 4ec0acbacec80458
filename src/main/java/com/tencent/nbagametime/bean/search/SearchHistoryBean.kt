/*
 * Serializable search-history record pairing a searched word with an id and a deletion flag.
 */
package com.tencent.nbagametime.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryBean(
        var id: Long = 0,
        val searchWord: String,
        var readyToDelte: Boolean
)
