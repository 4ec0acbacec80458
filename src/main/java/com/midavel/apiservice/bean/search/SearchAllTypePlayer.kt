/*
 * Serializable search-all group of players: a name, a nullable player list, and a more flag
 * defaulting to false.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
class SearchAllTypePlayer : BaseSearchAll() {
    var name: String? = null
    var list: List<PlayerResponse>? = null
    var more: Boolean = false
}
