/*
 * Serializable danmaku record; absent keys decode to null, or to false for bar.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class Danmaku(
    val id: String? = null,
    val comment: String? = null,
    val sender: String? = null,
    val bar: Boolean? = false
)
