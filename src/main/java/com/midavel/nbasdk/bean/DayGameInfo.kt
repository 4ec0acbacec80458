/*
 * Adapts one GameBean into the GameInfo shape, with the away team as the left side and the home
 * team as the right. Most members are copied once when the object is built, and missing nested
 * values become empty strings, zero or false. Broadcasters, statusText and the win-loss texts are
 * getters that read data again on every access.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.TimeUtils
import java.io.Serializable

class DayGameInfo(val data :GameBean) : GameInfo,Serializable {



    fun getTopDividerVisibility(): Int {
        return 0
    }

    fun getSectionFirstPosition(): Int {
        return 0
    }

    override val isBook: String = ""

    override val matchPeriod: String = ""
    /**
     * These initializers run once at construction, so later changes to data's mutable fields do
     * not reach them.
     */
    override val gameId: String = data.profile?.gameId ?: ""
    val mid: String = ""
    override val leftName: String = data.awayTeam?.profile?.name ?: ""
    override val rightName: String = data.homeTeam?.profile?.name ?: ""
    override val awayScore: String = data.boxscore?.awayScore.toString()
    override val homeScore: String = data.boxscore?.homeScore.toString()
    override val rightId: String = data.homeTeam?.profile?.id ?: ""
    override val leftId: String = data.awayTeam?.profile?.id ?: ""
    override val startTime: String = TimeUtils.getLocalHHmm(data.profile?.utcMillis)
    override val title: String = "title"
    val subTitle: String = "title"
    override val gameStatus: String = data.boxscore?.status ?: ""
    override val leftBadge: String = NbaSdkResUtils.teamIdToLogo(data.awayTeam?.profile?.id)
    override val rightBadge: String = NbaSdkResUtils.teamIdToLogo(data.homeTeam?.profile?.id)
    override val quarterTime: String = data.boxscore?.periodClock ?: ""
    override val quarterDesc: String = data.boxscore?.statusDesc ?: ""
    /**
     * If either profile or utcMillis is missing, this is 0L.
     */
    override val startUtcMillis: Long = data.profile?.utcMillis?.toLong() ?: 0L
    override val scheduleCode: String = data.profile?.scheduleCode ?: ""

    override val broadcasters: List<String>
        get() {
            // Built from urls, not from data.broadcasters. Each missing displayText becomes an
            // empty string, and a missing list gives an empty list.
            return data.urls?.map { it.displayText ?: "" } ?: listOf()
        }

    /**
     * This and statsSeasonYear are the only members that can be reassigned after construction.
     */
    override var isCurrentOne: Boolean = false
    override val playoffDesc: String = ""
    override val playoffDescUrl: String = ""
    override val phaseText: String = ""

    // The current GameInfo's members that this older form did not have, read as SdkGameInfo reads
    // them.
    override val bigScore: String = ""
    /**
     * This is empty when statusOf finds no match or the match has no des.
     */
    override val statusText: String
        get() = GameStatus.statusOf(gameStatus)?.des.orEmpty()
    override val homeLossesWin: String
        get() = "${data.homeTeam?.matchup?.wins} - ${data.homeTeam?.matchup?.losses}"
    override val awayLossesWin: String
        get() = "${data.awayTeam?.matchup?.wins} - ${data.awayTeam?.matchup?.losses}"
    override var statsSeasonYear: String = ""
    override val seasonType: String = data.profile?.seasonType ?: ""
    override val tbd: Boolean? = false
    override val seasonName: String = ""
}
