/*
 * Holds one team's descriptive record; every field defaults to null, so a partly filled instance
 * is valid.
 */
package com.midavel.nbasdk.bean

data class ProfileBeanX(
    var abbr: String? = null,
    var city: String? = null,
    var cityEn: String? = null,
    var code: String? = null,
    var conference: String? = null,
    var displayAbbr: String? = null,
    var displayConference: String? = null,
    var division: String? = null,
    var id: String? = null,
    var isAllStarTeam: Boolean? = null,
    var isLeagueTeam: Boolean? = null,
    var leagueId: String? = null,
    var name: String? = null,
    var nameEn: String? = null
)
