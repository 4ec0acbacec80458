/*
 * Mutable data class holding one match's period, score and both sides' names and logos as strings.
 */
package com.tencent.nbagametime.model

data class MatchInfo(
        var period: String,
        var score: String,
        var leftName: String,
        var rightName: String,
        var leftLogo: String,
        var rightLogo: String
)
