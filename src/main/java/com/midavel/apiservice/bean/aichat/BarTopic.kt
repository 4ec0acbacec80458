/*
 * Serializable topic with id defaulting to 0 and a mutable title, implementing ReportTagProvider.
 */
package com.midavel.apiservice.bean.aichat

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

@Serializable
data class BarTopic(
    val id: Long? = 0,
    var title: String? = ""
):ReportTagProvider
