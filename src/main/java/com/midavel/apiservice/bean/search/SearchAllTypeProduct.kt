/*
 * Serializable search-all group of products: a name, a nullable RosProduct list, and a more flag
 * defaulting to false.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
class SearchAllTypeProduct : BaseSearchAll() {
    var name: String? = null
    var list: List<RosProduct>? = null
    var more: Boolean = false
}
