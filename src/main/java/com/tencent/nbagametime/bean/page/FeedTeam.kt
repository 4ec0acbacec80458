package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A team tagged on a feed item (ext.teams); reports read its id and abbreviation.
 */
data class FeedTeam(
    @SerializedName("team_id")
    var teamId: String = "",
    @SerializedName("team_abbr")
    var teamAbbr: String = ""
) : Serializable
