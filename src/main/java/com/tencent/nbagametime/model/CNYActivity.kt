/*
 * Carries a non-null isOver string, a nullable residualTimes string, a Long time and a nullable
 * key.
 */
package com.tencent.nbagametime.model

data class CNYActivity(
        var isOver: String,
        var residualTimes: String?,
        var time: Long,
        var key: String?
)
