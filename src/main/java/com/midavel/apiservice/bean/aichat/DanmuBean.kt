/*
 * Serializable wrapper around a mutable, nullable list of DanmuItem entries, left null when
 * absent.
 */
package com.midavel.apiservice.bean.aichat

import com.midavel.apiservice.bean.plyer.DanmuItem
import kotlinx.serialization.Serializable

@Serializable
data class DanmuBean(
    var danmus: MutableList<DanmuItem>? = null
)
