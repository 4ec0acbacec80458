/*
 * Holds one nullable-field record, encodable by both kotlinx.serialization and Java object
 * serialization, and exposes it as a ReportTagProvider.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * Imgs must also support both serialization systems for imgs to encode.
 */
@Serializable
data class Object(
    val id: Long?,
    val imgs: List<Imgs>?,
    val content: String?,
    val NewsId: String?,
    val Ctype: String?,
    val ResId: Long?,
    val Seq: Long?,
    val created_at: String?
) : ReportTagProvider, java.io.Serializable
