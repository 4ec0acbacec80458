/*
 * Serializable BaseSearchAll subtype holding a name, an optional RosNews list and a more flag.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
class SearchAllTypeNews() : BaseSearchAll() {

    var name: String? = null
    var list: List<RosNews>? = null
    var more: Boolean = false

}
