/*
 * Holds nullable attr and event strings, each defaulting to empty, for kotlinx.serialization.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class Track(
    val attr: String? = "",
    val event: String? = ""
)
