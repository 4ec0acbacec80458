/*
 * Serializable topic with a show flag and title that default to false and empty when absent.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class HomeAITopic(
    val show: Boolean = false,
    val title: String = ""
)
