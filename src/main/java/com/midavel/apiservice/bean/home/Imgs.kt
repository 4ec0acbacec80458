/*
 * Holds an image's nullable name, URL and dimensions, serializable by kotlinx and Java and usable
 * as a ReportTagProvider.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

@Serializable
data class Imgs(
    val name: String?,
    val url: String?,
    val width: Int?,
    val height: Int?
) : ReportTagProvider, java.io.Serializable
