package com.tencent.nbagametime.model

/**
 * Any list can be null, so callers must check null as well as empty.
 */
data class Stats(
        var head: List<String>?,
        var periodStats: List<PeriodStats>?, //按 球员区分
        var pointStats: List<PointStats>? //按 时间线区分
)
