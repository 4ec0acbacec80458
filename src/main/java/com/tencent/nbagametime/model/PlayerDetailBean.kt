/*
 * Mutable player detail holder whose properties all start as null, except the last three, which
 * start as empty strings.
 */
package com.tencent.nbagametime.model

class PlayerDetailBean {
    var birthDate: String? = null
    var cnName: String? = null
    var draftYear: String? = null
    var enName: String? = null
    var height: String? = null
    var jerseyNum: String? = null
    var logo: String? = null
    var maxStats: MaxStats? = null
    var position: String? = null
    var season: String? = null
    var simpleTeamLogo: String? = null
    var stats: StatsBean? = null
    var teamId: String? = null
    var teamLogo: String? = null
    var teamName: String? = null
    var weight: String? = null
    /**
     * These three default to an empty string rather than null, so an unset value reads as empty
     * text.
     */
    var point: String? = ""
    var playerId: String? = ""
    var mid: String? = ""
}
