/*
 * Serializable wrapper for one optional string, null unless set.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class ApiAi(
    var data: String? = null,
)
