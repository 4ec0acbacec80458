/*
 * Serializable model of one game tied to a news item, pairing its ids with the home and away team
 * ids, names and abbreviations; Gson maps the snake_case JSON keys, and every field defaults to an
 * empty string.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedGame(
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
): Serializable
