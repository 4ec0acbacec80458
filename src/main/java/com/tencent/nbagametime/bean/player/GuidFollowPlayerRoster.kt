/*
 * Holds ten nullable roster values, including Playerid, Teamid, Season, Position and a Jerseyno
 * kept as a String.
 */
package com.tencent.nbagametime.bean.player

data class GuidFollowPlayerRoster(
        val Experience: Int?,
        val Iscaptain: Boolean?,
        val Isfreeagent: Boolean?,
        val Jerseyno: String?,
        val Playerid: Int?,
        val Position: String?,
        val Season: Int?,
        val Sequence: Int?,
        val Teamid: Int?,
        val half_photo: String?
)
