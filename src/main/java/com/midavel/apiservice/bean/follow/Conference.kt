/*
 * Serializable conference holding a name and its divisions; fields missing from decoded input
 * default to empty.
 */
package com.midavel.apiservice.bean.follow

import kotlinx.serialization.Serializable

@Serializable
data class Conference(
    val name: String = "",
    val divisions: List<Division> = ArrayList()
)
