package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

/**
 * One video of the AI feed (VideoV4.videoList); decoded by kotlinx.serialization and by Gson.
 */
@Serializable
data class AIFeedBean(
    var id: String? = null,
    var title: String? = null,
    var cover: String? = null,
    var duration: String? = null,
    var width: Int? = null,
    var height: Int? = null,
) : java.io.Serializable
