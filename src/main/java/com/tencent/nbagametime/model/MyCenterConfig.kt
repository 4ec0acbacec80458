/*
 * Immutable data class holding a link, two boolean switches, start and end dates as strings, and
 * an integer toast value.
 */
package com.tencent.nbagametime.model

data class MyCenterConfig(
        val link: String,
        val switch: Boolean,
        val pointsSwitch: Boolean,
        val endDate: String,
        val startDate: String,
        val toast: Int
)
