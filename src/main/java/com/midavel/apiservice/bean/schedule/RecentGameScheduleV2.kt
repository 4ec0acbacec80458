/*
 * Holds a recent-schedule response as a mutable list of game records, annotated for both Gson
 * field names and kotlinx.serialization. Every record field is a nullable string defaulting to
 * null. Game state is read by comparing the raw status string with fixed codes.
 */
package com.midavel.apiservice.bean.schedule

import com.google.gson.annotations.SerializedName
import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * 最近赛程
 */

@Serializable
data class RecentGameScheduleV2(
    @SerializedName("scheduleRes")
    var scheduleRes: MutableList<ScheduleModel>? = mutableListOf()
) {

    /**
     * One game entry. Scores, times and ids stay as strings, so any numeric or time use needs
     * parsing by the caller.
     */
    @Serializable
    data class ScheduleModel(
        @SerializedName("seasonName")
        val seasonName: String? = null,
        @SerializedName("startTime")
        val startTime: String? = null,
        @SerializedName("homeTeamName")
        val homeTeamName: String? = null,
        @SerializedName("awayTeamName")
        val awayTeamName: String? = null,
        @SerializedName("gameId")
        val gameId: String? = null,
        @SerializedName("homeTeamId")
        val homeTeamId: String? = null,
        @SerializedName("awayTeamId")
        val awayTeamId: String? = null,
        @SerializedName("periodDesc")
        val periodDesc: String? = null,//比赛局数
        @SerializedName("gameClock")
        val gameClock: String? = null,//剩余时间
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("statusText")
        val statusText: String? = null,
        @SerializedName("homeTeamScore")
        val homeTeamScore: String? = null,
        @SerializedName("awayTeamScore")
        val awayTeamScore: String? = null,
        @SerializedName("homeTeamLogoDark")
        val homeTeamLogoDark: String? = null,
        @SerializedName("homeTeamLogoLight")
        val homeTeamLogoLight: String? = null,
        @SerializedName("awayTeamLogoDark")
        val awayTeamLogoDark: String? = null,
        @SerializedName("awayTeamLogoLight")
        val awayTeamLogoLight: String? = null,

        ) : ReportTagProvider {
        /**
         * The match is exact, so a null status or one with spaces, such as " 1", gives false here
         * and in the checks below.
         */
        fun isGameStart() = status == "1"
        fun isGameProgress() = status == "2"
        /**
         * At most one of the three checks is true, and a status outside "1" to "3" makes all three
         * false.
         */
        fun isGameEnd() = status == "3"
    }
}
