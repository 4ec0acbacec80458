/*
 * Holds one player's roster entry: names, birth and country, team, league, season, jersey and
 * position, height and weight in several string forms, captain and free-agent flags, sync metadata
 * and photo references. Every property is nullable and has no default, so each must be supplied
 * when constructing and null-checked when read.
 */
package com.tencent.nbagametime.bean.player

/**
 * As a data class, its equality, hashCode, copy and componentN functions use all thirty properties
 * in declaration order, so reordering them changes positional construction and destructuring.
 */
data class Roster(
        val Birthdate: String?,
        val Code: String?,
        val Country: String?,
        val Displayname: String?,
        val Experience: Int?,
        val Firstname: String?,
        val Height: String?,
        val HeightMetricStr: String?,
        val Heightmetric: String?,
        val Iscaptain: Boolean?,
        val Isfreeagent: Boolean?,
        val Jerseyno: String?,
        val LastSyncApiDateTime: String?,
        val Lastname: String?,
        val Lastupdatedatetime: String?,
        val Lastupdateuser: String?,
        val Leagueid: String?,
        val Playerid: Int?,
        val Position: String?,
        val Season: Int?,
        val Sequence: Int?,
        val Status: String?,
        val Teamid: Int?,
        val Weight: String?,
        val WeightMetricStr: String?,
        val Weightmetric: String?,
        val full_photo: String?,
        val half_photo: String?,
        val height_metric_str: String?,
        val weight_metric_str: String?
)
