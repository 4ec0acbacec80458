/*
 * Groups the player, roster, standing, team and attribute records for one guide-follow entry;
 * every part may be null.
 */
package com.tencent.nbagametime.bean.player

data class GuideFollowItem(
    val attributes: GuidFollowAttributes?,
    val player: GuidFollowPlayer?,
    val roster: GuidFollowPlayerRoster?,
    val standing: GuidFollowTeamStanding?,
    val team: GuidFollowTeam?,
    val teamAttributes: GuidFollowTeamAttributes?
)
