package com.midavel.nbasdk.bean

//赛程时间参数
data class SeasonBean(
    var isCurrent: String? = null,
    var rosterSeasonType: Int? = null,
    var rosterSeasonYear: String? = null,
    var rosterSeasonYearDisplay: String? = null,
    var scheduleSeasonType: Int? = null,
    var scheduleSeasonYear: String? = null,
    var scheduleYearDisplay: String? = null,
    var statsSeasonType: Int? = null,
    var statsSeasonYear: String? = null,
    var statsSeasonYearDisplay: String? = null,
    var year: String? = null,
    var yearDisplay: String? = null
)
