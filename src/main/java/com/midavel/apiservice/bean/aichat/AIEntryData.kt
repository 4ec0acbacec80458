/*
 * Carries an entry's type, title and subtitle; defaults let decoding omit any field.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class AIEntryData(
    val type: Long = 0L,
    val title: String? = "",
    var subTitle: String? = "",
) : java.io.Serializable
