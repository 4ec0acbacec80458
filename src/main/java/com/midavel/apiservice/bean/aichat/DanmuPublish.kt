/*
 * Serializable holder for a publish response carrying one nullable result string.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class DanmuPublish(
    var result: String?
)
