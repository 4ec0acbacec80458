/*
 * Groups mutable, nullable Int counters and Double values into one data class, which gets
 * value-based equals, hashCode, toString and copy.
 */
package com.midavel.nbasdk.bean

/**
 * Every property defaults to null, so a no-argument constructor exists and an unset value stays
 * null rather than zero.
 */
data class StatTotalBeanXXXXX(
    var assists: Int? = null,
    var blocks: Int? = null,
    var defRebs: Int? = null,
    var efficiency: Double? = null,
    var fga: Int? = null,
    var fgm: Int? = null,
    var fgpct: Double? = null,
    var fouls: Int? = null,
    var fta: Int? = null,
    var ftm: Int? = null,
    var ftpct: Double? = null,
    var mins: Int? = null,
    var offRebs: Int? = null,
    var points: Int? = null,
    var rebs: Int? = null,
    var secs: Int? = null,
    var steals: Int? = null,
    var technicalFouls: Int? = null,
    var tpa: Int? = null,
    var tpm: Int? = null,
    var tppct: Double? = null,
    var turnovers: Int? = null
)
