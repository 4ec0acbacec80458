/*
 * Bundles league, season and date; both millisecond times are strings, so they must be parsed
 * before doing arithmetic.
 */
package com.midavel.nbasdk.bean

data class PayloadBean(
        var league: LeagueBean? = null,
        var season: SeasonBean? = null,
        var date: DateBean? = null,
        var nextAvailableDateMillis: String? = null,
        var utcMillis: String? = null
)
