/*
 * Mutable holder pairing a player's profile with roster and team records; each starts as null
 * until assigned.
 */
package com.tencent.nbagametime.bean.player

class PlayerGuideInfo {
    var player: PlayerDetail? = null
    var roster: Roster? = null
    var team: PlayerTeam? = null
}
