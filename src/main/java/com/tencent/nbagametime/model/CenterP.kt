/*
 * Holds draw counts, a coin total and a sign-in flag; Serializable for Java serialization.
 */
package com.tencent.nbagametime.model

import java.io.Serializable

data class CenterP(
        val drawNum: Int,
        val totalCoin: Int,
        val totalDrawNum: Int,
        val whetherSign: Boolean
) : Serializable
