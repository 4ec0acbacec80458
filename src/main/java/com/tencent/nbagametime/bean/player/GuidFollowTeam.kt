/*
 * Holds six nullable team values, among them City, Conference, Name, Season and TeamID.
 */
package com.tencent.nbagametime.bean.player

data class GuidFollowTeam(
        val Abbr: String?,
        val City: String?,
        val Conference: String?,
        val Name: String?,
        val Season: Int?,
        val TeamID: Int?
)
