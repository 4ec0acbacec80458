/*
 * Serializable search group holding a name, a TeamResponse list and a more flag.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
class SearchAllTypeTeam : BaseSearchAll() {
    var name: String? = null
    var list: List<TeamResponse>? = null
    var more: Boolean = false
}
