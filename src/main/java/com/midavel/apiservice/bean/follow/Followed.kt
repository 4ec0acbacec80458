/*
 * Serializable follow record whose snake_case JSON keys map to camelCase properties, defaulting to
 * zero or empty when missing.
 */
package com.midavel.apiservice.bean.follow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Followed(
    @SerialName("follow_id")
    val followId: Long=0,
    @SerialName("follow_type")
    val followType: Int=0,
    @SerialName("created_at")
    val createdAt: String=""
)
