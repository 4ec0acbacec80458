/*
 * Holds a list of RecommendFeed items with optional Pagination and a player id; every field is
 * mutable and starts empty or null.
 */
package com.tencent.nbagametime.bean.player

import com.tencent.nbagametime.bean.page.Pagination
import com.tencent.nbagametime.bean.recommend.RecommendFeed

class PlayerGuideVide() {
    var data: List<RecommendFeed> = emptyList()
    var pagination: Pagination? = null
    var playerId: String = ""

}
