/*
 * Serializable id and title pair; keys missing from the input fall back to the declared defaults.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class LastChat(
    val id: Long? = 0,
    val title: String? = ""
)
