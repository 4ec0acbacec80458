/*
 * Nullable string attributes of a content item, usable wherever a ReportTagProvider is expected.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * Both kotlinx.serialization and Java object serialization apply, and any of the four fields may
 * be null.
 */
@Serializable
data class CntAttr(
    val itype: String?,
    val placeholder: String?,
    val news_id: String?,
    val `object`: String?
) : ReportTagProvider, java.io.Serializable
