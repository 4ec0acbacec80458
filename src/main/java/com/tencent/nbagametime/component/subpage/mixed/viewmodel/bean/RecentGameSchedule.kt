/*
 * Describes a recent-games schedule payload that Gson reads from JSON into nested Kotlin data
 * classes. The outer class holds two lists of ScheduleModel, and each entry nests away team, home
 * team, box score and game objects. Every constructor parameter has a default, so Kotlin generates
 * a no-argument constructor. Gson builds objects through that constructor, so keys missing from
 * the JSON keep their defaults: empty strings, zeros, false, empty lists or fresh objects. A key
 * sent explicitly as JSON null still overwrites its default with null, which is why every property
 * is nullable and readers must null-check.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

/**
 * Both lists start empty, so a payload that omits nextList or preList yields an empty list rather
 * than null. Both are read-only List views, even though preList's default is an ArrayList.
 */
data class RecentGameSchedule(
    @SerializedName("nextList") val nextList: List<ScheduleModel>? = listOf(),
    @SerializedName("preList") val preList: List<ScheduleModel>? = arrayListOf()
) {

    /**
     * Entries of either list, tagged for reporting through ReportTagProvider. index and tabType
     * are mutable and have no SerializedName, so callers can set them after parsing. Gson still
     * matches them by field name if the JSON happens to carry "index" or "tabType". Properties
     * typed Any? get Gson's generic form for whatever the JSON holds, such as a map, list, string
     * or double.
     */
    data class ScheduleModel(
        @SerializedName("awayTeam") val awayTeam: AwayTeam? = AwayTeam(),
        @SerializedName("boxScore") val boxScore: BoxScore? = BoxScore(),
        @SerializedName("game") val game: Game? = Game(),
        @SerializedName("homeTeam") val homeTeam: HomeTeam? = HomeTeam(),
        @SerializedName("player") val player: Any? = Any(),
        var index: Int? = 0,
        var tabType: String? = "") : ReportTagProvider {

        /**
         * The JSON key "default_logo" is stored as lightLogo, separately from logo. Team score and
         * record counts are integers here.
         */
        data class AwayTeam(
            @SerializedName("abbr") val abbr: String? = "",
            @SerializedName("city") val city: String? = "",
            @SerializedName("color") val color: Any? = Any(),
            @SerializedName("conference") val conference: String? = "",
            @SerializedName("country") val country: String? = "",
            @SerializedName("division") val division: String? = "",
            @SerializedName("follow") val follow: Boolean? = false,
            @SerializedName("id") val id: Int? = 0,
            @SerializedName("logo") val logo: String? = "",
            @SerializedName("default_logo") val lightLogo: String? = "",
            @SerializedName("losses") val losses: Int? = 0,
            @SerializedName("name") val name: String? = "",
            @SerializedName("score") val score: Int? = 0,
            @SerializedName("totalWins") val totalWins: Int? = 0,
            @SerializedName("wins") val wins: Int? = 0)

        /**
         * homeScore and awayScore are strings, unlike the integer score on the team objects, so
         * comparing them needs a parse. gameId is also a string.
         */
        data class BoxScore(
            @SerializedName("gameClock") val gameClock: String? = "",
            @SerializedName("gameId") val gameId: String? = "",
            @SerializedName("gameLength") val gameLength: String? = "",
            @SerializedName("period") val period: Int? = 0,
            @SerializedName("status") val status: Int? = 0,
            @SerializedName("statusDesc") val statusDesc: String? = "",
            @SerializedName("homeScore") val homeScore: String? = "",
            @SerializedName("awayScore") val awayScore: String? = "")

        /**
         * Many fields here are typed Any?, so Gson fills them with generic values and callers must
         * cast or convert them. For example, a JSON number becomes a Double and a JSON object
         * becomes a map. Ids here are mixed: id is a String while the team ids are Int.
         */
        data class Game(
            @SerializedName("arenaName") val arenaName: Any? = Any(),
            @SerializedName("awayteamId") val awayteamId: Int? = 0,
            @SerializedName("dateTimeUtc") val dateTimeUtc: String? = "",
            @SerializedName("datetime") val datetime: String? = "",
            @SerializedName("gameClock") val gameClock: Any? = Any(),
            @SerializedName("gameLength") val gameLength: Int? = 0,
            @SerializedName("hasLineUp") val hasLineUp: Boolean? = false,
            @SerializedName("hometeamId") val hometeamId: Int? = 0,
            @SerializedName("id") val id: String? = "",
            @SerializedName("leagueId") val leagueId: String? = "",
            @SerializedName("period") val period: Int? = 0,
            @SerializedName("periodText") val periodText: Any? = Any(),
            @SerializedName("scheduleCode") val scheduleCode: Any? = Any(),
            @SerializedName("season") val season: Int? = 0,
            @SerializedName("seasonName") val seasonName: Any? = Any(),
            @SerializedName("seasonType") val seasonType: Int? = 0,
            @SerializedName("startDate") val startDate: Any? = Any(),
            @SerializedName("startTime") val startTime: Any? = Any(),
            @SerializedName("status") val status: Int? = 0,
            @SerializedName("statusDesc") val statusDesc: Any? = Any(),
            @SerializedName("tbd") val tbd: Boolean? = false)

        /**
         * Same fields and JSON keys as AwayTeam, including "default_logo" mapped to lightLogo. It
         * is a separate type, so one team object cannot be passed where the other type is
         * expected.
         */
        data class HomeTeam(
            @SerializedName("abbr") val abbr: String? = "",
            @SerializedName("city") val city: String? = "",
            @SerializedName("color") val color: Any? = Any(),
            @SerializedName("conference") val conference: String? = "",
            @SerializedName("country") val country: String? = "",
            @SerializedName("division") val division: String? = "",
            @SerializedName("follow") val follow: Boolean? = false,
            @SerializedName("id") val id: Int? = 0,
            @SerializedName("logo") val logo: String? = "",
            @SerializedName("default_logo") val lightLogo: String? = "",
            @SerializedName("losses") val losses: Int? = 0,
            @SerializedName("name") val name: String? = "",
            @SerializedName("score") val score: Int? = 0,
            @SerializedName("totalWins") val totalWins: Int? = 0,
            @SerializedName("wins") val wins: Int? = 0)
    }
}
