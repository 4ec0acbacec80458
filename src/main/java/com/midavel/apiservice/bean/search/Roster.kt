/*
 * Holds one roster entry as a kotlinx.serialization data class, so JSON keys matching these exact
 * property names decode straight into it; heights, weights and timestamps stay as raw strings.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * Iscaptain and Isfreeagent default to false, so input missing them still decodes; the nullable
 * properties have no default, so under default Json settings each key must be present, even as
 * null.
 */
@Serializable
data class Roster(
    val half_photo: String?,
    val full_photo: String?,
    val Season: String?,
    val Leagueid: String?,
    val Teamid: String?,
    val Playerid: String?,
    val Sequence: String?,
    val Status: String?,
    val Height: String?,
    val Weight: String?,
    val Heightmetric: String?,
    val Weightmetric: String?,
    val Jerseyno: String?,
    val Position: String?,
    val Experience: String?,
    val Iscaptain: Boolean = false,
    val Lastupdateuser: String?,
    val Lastupdatedatetime: String?,
    val Isfreeagent: Boolean = false,
    val LastSyncApiDateTime: String?,
    val HeightMetricStr: String?,
    val WeightMetricStr: String?
)
