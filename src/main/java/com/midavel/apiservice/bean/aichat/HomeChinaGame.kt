/*
 * Serializable holder for a show flag, status code and URL; keys missing from the input keep their
 * declared defaults.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class HomeChinaGame(
    val show: Boolean? = false,
    val status: Int? = 0,
    val url: String? = null
)
