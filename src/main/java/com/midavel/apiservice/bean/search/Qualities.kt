/*
 * Serializable pair of nullable strings, name and sname, with no defaults.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class Qualities(
    val name: String?,
    val sname: String?
)
