/*
 * Lets a feed item supply its teams and players once and derives from them the id, abbreviation
 * and code lists that PlayerTeamExtReportAble requires.
 */
package com.tencent.nbagametime.bean.page

import com.midavel.data_treating.protocol.PlayerTeamExtReportAble

interface FeedGameData : PlayerTeamExtReportAble {
    /**
     * A null list yields empty derived lists rather than null.
     */
    val teams: List<FeedTeam>?
    override val teamAbbrList: List<String>
        get() = teams?.map { it.teamAbbr } ?: emptyList()
    override val teamIdList: List<String>
        get() = teams?.map { it.teamId } ?: emptyList()

    val players: List<FeedPlayer>?
    override val playerCodeList: List<String>
        get() = players?.map { it.playerCode } ?: emptyList()
    override val playerIdList: List<String>
        get() = players?.map { it.playerId } ?: emptyList()

    val games: List<FeedGame>?

}
