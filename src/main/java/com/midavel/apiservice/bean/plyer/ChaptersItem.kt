/*
 * Chapter entry for kotlinx.serialization: start defaults to 0 when absent, but title has no
 * default and must appear.
 */
package com.midavel.apiservice.bean.plyer

import kotlinx.serialization.Serializable

@Serializable
data class ChaptersItem(
    var start: Long? = 0,
    var title: String?
)
