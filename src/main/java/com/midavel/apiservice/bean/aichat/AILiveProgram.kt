/*
 * Holds one live program entry with its reason, news ID, title, duration, start and end times, and
 * seek value.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a default, and seek is JVM-transient, so Java serialization drops
 * it.
 */
@Serializable
data class AILiveProgram(
    var reason: String? = "",     //选中或推荐的原因
    var newsId: String? = "", //节目资讯ID
    var title: String? = "",
    var duration: Long? = 0,
    var start: String? = "",
    var end: String? = "",
    @Transient
    var seek: Long? = 0,
) : java.io.Serializable
