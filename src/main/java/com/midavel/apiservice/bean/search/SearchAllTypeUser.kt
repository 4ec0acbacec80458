/*
 * Serializable search group holding a name, a UserResponse list and a more flag.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
class SearchAllTypeUser: BaseSearchAll() {
    var name: String? = null
    var list: List<UserResponse>? = null
    var more: Boolean = false
}
