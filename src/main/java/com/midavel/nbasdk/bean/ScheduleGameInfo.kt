/*
 * ScheduleGameInfo adapts one nullable schedule GameData record to GameInfo. The away team is the
 * left side and the home team the right. A null data record yields empty strings or null from most
 * members. gameId, the start millis, the season fields and matchPeriod are read once at
 * construction; the other getters re-read data on every access. Where possible, the start time is
 * shown in a format derived from the parsed UTC millis.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.TimeUtils
import java.io.Serializable

class ScheduleGameInfo(val data: ScheduleGameDataSource.Group.GameData?) : GameInfo, Serializable {

    override val gameId: String = data?.gameId ?: ""
    /**
     * bigScore is filled only when hasTotalWins is true; away 3 and home 2 gives "3-2".
     */
    override val bigScore: String
        get() = if (data != null && data.hasTotalWins == true) {
            "${data?.awayTeamTotalWins}-${data?.homeTeamTotalWins}"
        } else {
            ""
        }

    override val broadcasters: List<String> = emptyList()
    override val phaseText: String = ""
    /**
     * Parses the text "startDate startTime" with the pattern "yyyy-MM-dd HH:mm:ss"; a null data
     * record produces "null null".
     */
    override val startUtcMillis: Long? = TimeUtils.timeToMillis("${data?.startDate} ${data?.startTime}", "yyyy-MM-dd HH:mm:ss")


    override val awayScore: String
        get() = data?.awayTeamScore?.toString() ?: ""

    override val homeScore: String
        get() = data?.homeTeamScore?.toString() ?: ""

    override var isCurrentOne: Boolean = false


    /**
     * The right side is the home team, which GameInfoSeriesGetAble lists first in getTeamIds.
     */
    override val rightId: String
        get() = data?.homeTeamId?.toString() ?: ""

    override val leftId: String
        get() = data?.awayTeamId?.toString() ?: ""

    override val leftName: String
        get() = data?.awayTeamName ?: ""

    override val rightName: String
        get() = data?.homeTeamName ?: ""

    /**
     * The wins come before the losses, so 40 wins and 20 losses gives "40 - 20"; missing counts
     * print as "null - null".
     */
    override val homeLossesWin: String
        get() {
            val homeTeamWins = data?.homeTeamWins
            val homeTeamLosses = data?.homeTeamLosses
            return "$homeTeamWins - $homeTeamLosses"
        }

    override val awayLossesWin: String
        get() {
            val awayTeamWins = data?.awayTeamWins
            val awayTeamLosses = data?.awayTeamLosses
            return "$awayTeamWins - $awayTeamLosses"
        }

    override val statusText: String
        get() = data?.statusText ?: ""


    override val matchPeriod: String = data?.period?.toString() ?: ""

    override val quarterDesc: String
        get() = data?.periodText ?: ""

    /**
     * If startUtcMillis could not be parsed, the raw startTime text is shown instead.
     */
    override val startTime: String
        get() = if (startUtcMillis == null) {
            data?.startTime ?: ""
        } else {
            TimeUtils.millisToHHmm(startUtcMillis)
        }

    override val gameStatus: String
        get() = data?.status?.toString() ?: ""

    /**
     * The logo is resolved from both the team id and the abbreviation.
     */
    override val leftBadge: String
        get() {
            return NbaSdkResUtils.teamIdToLogo(data?.awayTeamId?.toString(), data?.awayTeamAbbr)
        }

    override val rightBadge: String
        get() = NbaSdkResUtils.teamIdToLogo(data?.homeTeamId?.toString(), data?.homeTeamAbbr)

    override val quarterTime: String
        get() = data?.gameClock ?: ""

    /**
     * This is the season year compared by the playoff check in GameInfoSeriesGetAble.
     */
    override var statsSeasonYear: String = data?.season?.toString() ?: ""
    override val scheduleCode: String
        get() = data?.scheduleCode ?: ""
    override val seasonName: String = data?.seasonName ?: ""
    override val isBook: String = ""
    /**
     * It holds the numeric code that is matched against the GameStatsSeasonType values.
     */
    override val seasonType: String = data?.seasonType?.toString() ?: ""
    override val title: String = "title"

    /**
     * This is never null; a missing data record or flag reads as false.
     */
    override val tbd: Boolean?
        get() = data?.tbd ?: false
}
