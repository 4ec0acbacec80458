/*
 * Serializable option record: nullable id and text default to empty strings; mutable pc defaults
 * to 1.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class Options(
    val id: String? = "",
    val text: String? = "",
    var pc: Long? = 1,
    )
