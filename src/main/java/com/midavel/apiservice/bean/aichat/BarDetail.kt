/*
 * Serializable record whose pc count sets the hot and break flags.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class BarDetail(
    val id: Long? = 0,
    val title: String? = "",
    val pc: Long? = 0,
    val content: Content? = null,
) {
    fun isHot() = (pc ?: 0) > 10000

    /**
     * Anything above 50000 is also above 10000, so every break entry is hot too.
     */
    fun isBreak() = (pc ?: 0) > 50000
}
