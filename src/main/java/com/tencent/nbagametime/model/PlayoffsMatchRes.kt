/*
 * Pairs left and right names and badges with a list of playoff rows; only the two simple badges
 * may be null.
 */
package com.tencent.nbagametime.model

data class PlayoffsMatchRes(
    var description: Description,
    var leftName: String,
    var rightName: String,
    var leftBadge: String,
    var simpleLeftBadge: String?,
    var simpleRightBadge: String?,
    var rightBadge: String,
    var rows: ArrayList<PlayOffsRow>
)
