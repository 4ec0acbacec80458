/*
 * GameInfo is the display model for one game: scores, team sides, names, badges, period and
 * schedule text. Its status checks compare gameStatus with the GameStatus codes. The playoff
 * footer fields default to empty strings. Implementations such as ScheduleGameInfo map a data
 * source onto these members.
 */
package com.midavel.nbasdk.bean

interface GameInfo : GameTag {
    val bigScore: String

    val statusText: String

    val broadcasters: List<String>

    val phaseText: String

    val startUtcMillis: Long?

    val awayScore: String

    val homeScore: String

    var isCurrentOne: Boolean

    val rightId: String

    val leftId: String

    val leftName: String

    val rightName: String

    val homeLossesWin: String

    val awayLossesWin: String

    val matchPeriod: String

    val quarterDesc: String

    val isBook: String

    var statsSeasonYear: String

    val title: String

    val startTime: String

    override val gameId: String

    override val gameStatus: String

    val leftBadge: String

    val rightBadge: String

    val quarterTime: String

    val seasonType: String

    fun isGameLiving(): Boolean = gameStatus == GameStatus.Living.status

    fun isGameEnd(): Boolean = gameStatus == GameStatus.End.status

    fun isGameNotStart(): Boolean = gameStatus == GameStatus.NotStart.status

    /**
     * A game counts as delayed only if it has not started and its scheduleCode is exactly "P".
     */
    fun isGameDelay(): Boolean = isGameNotStart() && scheduleCode == "P"

    val scheduleCode: String

    val tbd: Boolean?

    fun isTbd() = tbd == true

    fun isHomeWin(): Boolean {
        // Both scores must parse as integers; for example home "101" and away "99" gives true.
        try {
            val away = awayScore.toInt()
            val home = homeScore.toInt()
            return home > away
        } catch (e: Exception) {

        }
        // A blank or non-numeric score ends up here, and so does a tie, all reporting no home win.
        return false
    }

    val seasonName: String

    /** The playoff footer line and its link (the older GameInfo's members); empty where the source has none. */
    val playoffDesc: String get() = ""

    val playoffDescUrl: String get() = ""
}
