/*
 * Serializable question with options, an expiry and mutable user selections; every field is
 * nullable and has a default.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class Qst(
    val id: Long? = 0,
    val title: String? = "",
    var pc: Long? = 1,
    val options: List<Options>? = null,
    val expireDt: Long? = 0,
    var userSelected: List<String>? = null,
)
