/*
 * Serializable response holding a plain RecommendFeed list; data defaults to empty, code and msg
 * to null.
 */
package com.tencent.nbagametime.bean.recommend

import java.io.Serializable

data class RecommendData(
    var code: Int? = null,
    var data: List<RecommendFeed> = listOf(),
    var msg: String? = null
) : Serializable
