/*
 * Holds one team's fields as a data class, so equality, hashing and copy come from its constructor
 * properties.
 */
package com.tencent.nbagametime.bean.player

/**
 * Season and TeamID are the only Int fields and the rest are String; every field is nullable.
 */
data class PlayerTeam(
    val Abbr: String?,
    val Arenaname: String?,
    val City: String?,
    val Code: String?,
    val Conference: String?,
    val Country: String?,
    val Division: String?,
    val IstGroup: String?,
    val LastSyncApiDateTime: String?,
    val Lastupdatedatetime: String?,
    val Lastupdateuser: String?,
    val Leagueid: String?,
    val Name: String?,
    val Season: Int?,
    val State: String?,
    val Stateabbr: String?,
    val TeamID: Int?,
    val LogoDark:String?,
    val LogoLight:String?
)
