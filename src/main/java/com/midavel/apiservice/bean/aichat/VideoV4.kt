/*
 * Serializable wrapper holding a nullable list of AI feed items.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class VideoV4(
    val videoList: List<AIFeedBean>?,
)
