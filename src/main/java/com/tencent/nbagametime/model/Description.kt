/*
 * Holds left and right names, ids and wins, with the wins kept as strings, not numbers.
 */
package com.tencent.nbagametime.model

data class Description(
    var leftName: String,
    var rightName: String,
    var leftWin: String,
    var rightWin: String,
    var leftId: Int,
    var rightId: Int
)
