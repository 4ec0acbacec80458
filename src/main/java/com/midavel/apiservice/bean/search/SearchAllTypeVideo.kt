/*
 * Serializable search-all result carrying an optional name, a RosNews list, and a more flag.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
class SearchAllTypeVideo : BaseSearchAll() {
    var name: String? = null
    var list: MutableList<RosNews>? = null
    var more: Boolean = false
}
