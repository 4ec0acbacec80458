/*
 * Read-only data class of nine counts and flags; equals, hashCode and copy cover every field.
 */
package com.tencent.nbagametime.model

data class SignP(
        val rewardExp: Int,
        val coin: Int,
        val totalCoin: Int,
        val changeValue: Int,
        val drawNum: Int,
        val tencentVideoP: Int,
        val singStatus: Boolean,
        val first: Boolean,
        val totalExp: Int
)
