/*
 * Serializable page of ContentMsg rows, with endIdx defaulting to zero and a nextPage flag.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class HistoryMsg(
    val endIdx: Long? = 0,
    val nextPage: Boolean?,
    val rows: MutableList<ContentMsg>?
)
