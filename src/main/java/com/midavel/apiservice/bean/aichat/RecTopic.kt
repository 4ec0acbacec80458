/*
 * Groups a title with a nullable list of LastChat entries for serialization.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class RecTopic(
    val title: String? = "",
    val topics: List<LastChat>? = null,
)
