/*
 * Data holder for one playoff row, with paired left and right fields; every value except
 * competitionName is non-null.
 */
package com.tencent.nbagametime.model

data class PlayOffsRow(
    var mid: String,
    var competitionName: String?,
    var startTime: String,
    var leftDesc: String,
    var rightDesc: String,
    var leftGoal: String,
    var rightGoal: String,
    var period: String,
    var quarter: String,
    var quarterTime: String,
    var leftId: Int,
    var rightId: Int
)
