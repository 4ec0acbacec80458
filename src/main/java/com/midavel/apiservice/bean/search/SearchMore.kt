/*
 * Serializable holder for one search type, which stays mutable after construction.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchMore(
    var searchType: SearchType
)
