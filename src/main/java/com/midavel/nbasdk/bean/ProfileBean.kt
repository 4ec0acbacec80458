/*
 * Holds one game's schedule record, with arena, times, team ids and season fields, all as nullable
 * strings.
 */
package com.midavel.nbasdk.bean

data class ProfileBean(
    var arenaLocation: String? = null,
    var arenaName: String? = null,
    var awayTeamId: String? = null,//客队ID
    var dateTimeEt: String? = null,
    var gameId: String? = null,//赛程ID
    var homeTeamId: String? = null,//主队ID
    var number: String? = null,
    var scheduleCode: String? = null,
    var seasonType: String? = null,
    var sequence: String? = null,
    var utcMillis: String? = null
)
