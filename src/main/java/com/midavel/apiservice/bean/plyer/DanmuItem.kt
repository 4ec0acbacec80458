/*
 * Decoded with kotlinx.serialization; no property has a default, so each key must be present,
 * though any may be null.
 */
package com.midavel.apiservice.bean.plyer

import kotlinx.serialization.Serializable

@Serializable
data class DanmuItem(
    val start: Float?,
    val text: String?,
    val currentUser: Boolean?
)
