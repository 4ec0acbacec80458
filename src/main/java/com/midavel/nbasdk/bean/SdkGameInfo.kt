/*
 * Adapts a Game model to the GameInfo interface, putting the away team on the left side and the
 * home team on the right. Most properties are read from data once, when the object is built. The
 * broadcasters, statusText and win-loss strings are getters instead, so they re-read data on every
 * access. Several fields are fixed to empty strings or constants. The class is Serializable so it
 * can be passed whole between components.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.Game
import com.midavel.sib.models.Season
import java.io.Serializable

class SdkGameInfo(val data: Game) : GameInfo, Serializable {
    override val gameId = data.gameProfile.gameId
    override val matchPeriod: String = ""
    override val leftName: String = data.awayTeam.profile.name
    override val rightName: String = data.homeTeam.profile.name
    /**
     * Scores are turned into text with string templates, so a score of 102 becomes "102".
     */
    override val awayScore: String = "${data.boxscore.awayScore}"
    override val homeScore: String = "${data.boxscore.homeScore}"
    override val isBook: String = ""
    override val bigScore: String = ""
    override val rightId: String = data.homeTeam.profile.id
    override val leftId: String = data.awayTeam.profile.id
    /**
     * TimeUtils formats the game's UTC start millis into the display start time.
     */
    override val startTime: String = TimeUtils.getLocalHHmm(data.gameProfile.utcMillis)
    override val title: String = "title"
    override val leftBadge: String =
        NbaSdkResUtils.teamIdToLogo(data.awayTeam.profile?.id, data.awayTeam.profile?.abbr)
    override val rightBadge: String =
        NbaSdkResUtils.teamIdToLogo(data.homeTeam.profile?.id, data.homeTeam.profile?.abbr)

    override val quarterTime: String = data.boxscore.periodCLock

    override val quarterDesc: String = data.boxscore.statusDesc

    override val phaseText: String = ""

    /**
     * The millis are converted to Long, and the value falls back to 0 when any link in the
     * null-safe chain is null.
     */
    override val startUtcMillis: Long = data?.gameProfile?.utcMillis?.toLong() ?: 0

    override val gameStatus: String = data.boxscore.status


    /**
     * This flag starts false and is only changed by outside callers, as are season, seasonType and
     * statsSeasonYear.
     */
    override var isCurrentOne: Boolean = false

    var season: Season? = null
    override var seasonType: String = data.gameProfile?.seasonType ?: ""
    override val seasonName: String = ""
    override val scheduleCode: String = data.gameProfile.scheduleCode ?: ""
    override val broadcasters: List<String>
        get() = data.urls?.map { it.displayText ?: "" } ?: listOf()

    override val tbd: Boolean?
        get() = false

    override var statsSeasonYear: String = ""
    override val statusText: String
        get() {
            // Looks up the raw status code through GameStatus.statusOf and gives an empty string
            // when nothing matches or the description is null.
            return GameStatus.statusOf(gameStatus)?.des.orEmpty()
        }


    override val awayLossesWin: String
        get() {
            // Wins come before losses despite the property name, so 30 wins and 12 losses read "30
            // - 12".
            return "${data.awayTeam?.matchup?.wins} - ${data.awayTeam?.matchup?.losses}"
        }
    override val homeLossesWin: String
        get() {
            return "${data.homeTeam?.matchup?.wins} - ${data.homeTeam?.matchup?.losses}"
        }

    override fun toString(): String {
        return "SdkGameInfo(data=$data, gameId='$gameId', matchPeriod='$matchPeriod', leftName='$leftName', rightName='$rightName', leftGoal='$awayScore', rightGoal='$homeScore', isBook='$isBook', rightId='$rightId', leftId='$leftId', startTime='$startTime', title='$title', " +
                "    gameStatus='$gameStatus',   leftBadge='$leftBadge', rightBadge='$rightBadge', quarterTime='$quarterTime', quarterDesc='$quarterDesc', phaseText='$phaseText', startUtcMillis=$startUtcMillis)"
    }


}
