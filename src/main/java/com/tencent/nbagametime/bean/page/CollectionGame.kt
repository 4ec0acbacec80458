/*
 * One game with both teams' ids, names and abbreviations, read by Gson. Every parameter defaults
 * to an empty string, so Kotlin also gives a no-arg constructor, and a missing key leaves that
 * value empty.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

data class CollectionGame(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("news_id")
    val newsId: String = "",
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("home_team_id")
    val homeTeamid: String = "",
    @SerializedName("home_team_name")
    val homeTeamName: String = "",
    @SerializedName("home_team_abbr")
    val homeTeamAbbr: String = "",
    @SerializedName("away_team_id")
    val awayTeamId: String = "",
    @SerializedName("away_team_name")
    val awayTeamName: String = "",
    @SerializedName("away_team_abbr")
    val awayTeamAbbr: String = ""
)
