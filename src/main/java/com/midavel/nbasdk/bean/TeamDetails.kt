/*
 * Turns a TeamStanding into display strings for one team's detail view. Every missing value
 * becomes an empty string, except rank, which stays a nullable Int.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.sib.models.TeamStanding

class TeamDetails(val info: TeamStanding) {

    val teamName = info?.team?.teamProfile?.teamName ?: ""
    val teamId = info?.team?.teamProfile?.id ?: ""

    val teamLogo = NbaSdkResUtils.teamIdToLogo(info?.team?.teamProfile?.id, info?.team?.teamProfile?.abbr)
    val city = info?.team?.teamProfile?.city ?: ""
    val teamEnName = info?.team?.teamProfile?.nameEn ?: ""
    /**
     * Wins and losses pass through toInt, so they print as whole numbers.
     */
    val wins = info?.team?.standings?.wins?.toInt()?.toString() ?: ""
    val losses = info?.team?.standings?.losses?.toInt()?.toString() ?: ""
    val rank = info?.team?.standings?.confRank?.toInt()
    val teamArea = info?.team?.teamProfile?.displayConference ?: ""
    /**
     * A conference of "West" with rank 3 gives "West联盟第3名", and a null rank leaves the number out.
     */
    val conferenceRank = "$teamArea" + "联盟第" + "${rank ?: ""}" + "名"
    val streak = info?.team?.standings?.streak ?: ""
    val coach = info?.team?.coach?.headCoach ?: ""
}
