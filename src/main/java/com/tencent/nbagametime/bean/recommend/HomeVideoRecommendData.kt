/*
 * Serializable response wrapper: nullable Int code and String msg around one
 * HomeVideoRecommendFeed payload.
 */
package com.tencent.nbagametime.bean.recommend

import java.io.Serializable

data class HomeVideoRecommendData(
    var code: Int? = null,
    var data: HomeVideoRecommendFeed? = null,
    var msg: String? = null
) : Serializable
