/*
 * Serializable page of RecommendFeed rows; rows defaults to an empty list, and endIdx and nextPage
 * to null.
 */
package com.tencent.nbagametime.bean.recommend

import java.io.Serializable

data class HomeVideoRecommendFeed(
    val endIdx: Long? = null,
    var nextPage: Boolean? = null,
    var rows: List<RecommendFeed> = listOf()
) : Serializable
