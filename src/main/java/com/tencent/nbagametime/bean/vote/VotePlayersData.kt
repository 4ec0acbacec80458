/*
 * Models the players in a vote, each with stats, a team, an optional vote entry and a name.
 * Display values such as logos, team colour, a stat line and a full name are derived through
 * NbaSdkResUtils lookups keyed by player or team id.
 */
package com.tencent.nbagametime.bean.vote

import com.midavel.nbasdk.utils.NbaSdkResUtils

data class VotePlayersData(val data: List<VotePlayerDes>?) {

    class VotePlayerDes {
        var assists = 0
        var points = 0
        var rebs = 0
        var teamId = 0
        var vote: VoteStar? = null
        var playerId: String = ""
        var firstName: String = ""
        var lastName: String = ""
        val playerLogo: String
            get() {
                // A null result from the lookup becomes an empty string.
                return NbaSdkResUtils.playerHeadLogo(playerId) ?: ""
            }
        var gameId: String = ""

        fun getTeamLogo(): String {
            return NbaSdkResUtils.teamIdToLogo(teamId.toString())
        }

        /**
         * Calls with no argument resolve to the overload above, because Kotlin prefers candidates
         * that need no default values; pass isDark explicitly to reach this one.
         */
        fun getTeamLogo(isDark: Boolean = false): String {
            return NbaSdkResUtils.teamIdToLogo(isDark,teamId.toString())
        }

        fun getScoreDes(): String {
            // For points 30, rebs 10 and assists 5, this gives "30分/10板/5助".
            return "${points}分/${rebs}板/${assists}助"
        }

        fun getTeamColor(): Int {
            return NbaSdkResUtils.teamIdToColor(teamId.toString())
        }

        fun getVotePlayLogo(): String {
            return NbaSdkResUtils.votePlayLogo(playerId)
        }

        fun getFullName(): String {
            // An empty first name yields only the last name; otherwise the two names are joined
            // with a hyphen.
            return if (firstName.isEmpty()) lastName else "$firstName-${lastName}"
        }
    }
}
