/*
 * Gson response model for a paged list of match videos, holding a status code and message, the
 * video entries and the paging info. Each entry carries playback fields and exposes player, team
 * and game tags through FeedGameData.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

data class MatchVideoList(
    var code: Int? = null,
    var data: List<MatchVideo>? = null,
    var pagination: Pagination? = null,
    var msg: String? = null
) {
    data class MatchVideo(
        var id: Int? = null,
        var title: String? = null,
        var duration: Int? = null,
        var image: String? = null,
        var vid: String? = null,
        var qualities: List<Quality>? = null,
        @SerializedName("publish_time")
        var publishTime: String? = null,
        @SerializedName("match_id")
        var matchId: String? = null,
        override var players: List<FeedPlayer>? = emptyList(),
        override var teams: List<FeedTeam>? = emptyList(),
        override var games: List<FeedGame>? = emptyList()
    ) : FeedGameData

    /**
     * Paging info for the list; the JSON keys page_no and page_size map through SerializedName,
     * and any absent field stays null.
     */
    data class Pagination(
        var total: Int? = null,
        @SerializedName("page_no")
        var pageNo: Int? = null,
        @SerializedName("page_size")
        var pageSize: Int? = null
    )
}
