/*
 * Carries a vid, a URL and a replaceable danmus list.
 */
package com.midavel.apiservice.bean.aichat

import com.midavel.apiservice.bean.plyer.DanmuItem
import kotlinx.serialization.Serializable

/**
 * Serializable by both kotlinx and java.io, all fields defaulting to null.
 */
@Serializable
data class PlayData(
        val vid: String? = null,
        val url: String? = null,
        var danmus: List<DanmuItem>? = null
) : java.io.Serializable
