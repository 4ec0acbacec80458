/*
 * Mutable data class with left and right ids and participation values, a praised flag, an integer
 * status and a supported team id.
 */
package com.tencent.nbagametime.model

data class MatchPlayRes(
        var leftId: String,
        var leftParticipate: String,
        var praised: Boolean,
        var rightId: String,
        var rightParticipate: String,
        var status: Int,
        var supportTeamId: String
)
