/*
 * Holds one set of game statistics as mutable, nullable properties, each defaulting to null, so an
 * instance can be created empty and filled field by field or with named arguments.
 */
package com.midavel.nbasdk.bean

/**
 * As a data class, equals, hashCode, toString and copy cover every property, so null and zero
 * compare as different values, and the pct fields are stored as given rather than derived from
 * their counts. Because the properties are vars, changing one after the instance is used as a hash
 * key alters its hash.
 */
data class ScoreBean(
    var assists: Int? = null,
    var biggestLead: Int? = null,
    var blocks: Int? = null,
    var blocksAgainst: Int? = null,
    var defRebs: Int? = null,
    var disqualifications: Int? = null,
    var ejections: Int? = null,
    var fastBreakPoints: Int? = null,
    var fga: Int? = null,
    var fgm: Int? = null,
    var fgpct: Double? = null,
    var flagrantFouls: Int? = null,
    var fouls: Int? = null,
    var fta: Int? = null,
    var ftm: Int? = null,
    var ftpct: Double? = null,
    var fullTimeoutsRemaining: Int? = null,
    var mins: Int? = null,
    var offRebs: Int? = null,
    var ot10Score: Int? = null,
    var ot1Score: Int? = null,
    var ot2Score: Int? = null,
    var ot3Score: Int? = null,
    var ot4Score: Int? = null,
    var ot5Score: Int? = null,
    var ot6Score: Int? = null,
    var ot7Score: Int? = null,
    var ot8Score: Int? = null,
    var ot9Score: Int? = null,
    var pointsInPaint: Int? = null,
    var pointsOffTurnovers: Int? = null,
    var q1Score: Int? = null,
    var q2Score: Int? = null,
    var q3Score: Int? = null,
    var q4Score: Int? = null,
    var rebs: Int? = null,
    var score: Int? = null,
    var seconds: Int? = null,
    var shortTimeoutsRemaining: Int? = null,
    var steals: Int? = null,
    var technicalFouls: Int? = null,
    var tpa: Int? = null,
    var tpm: Int? = null,
    var tppct: Double? = null,
    var turnovers: Int? = null
)
