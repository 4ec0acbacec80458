/*
 * Pairs a nullable name with a nullable list of string values.
 */
package com.tencent.nbagametime.model

data class PeriodStats(
    var name: String?,
    var value: List<String>?
)
