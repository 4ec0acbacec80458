/*
 * Holds one team record as a serializable data class whose fields all have defaults, so decoding
 * succeeds when keys are missing; followed is the only mutable field.
 */
package com.midavel.apiservice.bean.follow

import kotlinx.serialization.Serializable

/**
 * With no serial names given, encoded keys must match these capitalized property names exactly.
 */
@Serializable
data class Team(
    val Season: String = "",
    val Leagueid: String = "",
    val TeamID: Long = 0,
    val Name: String = "",
    val Abbr: String = "",
    val Code: String = "",
    val Arenaname: String = "",
    val City: String = "",
    val Country: String = "",
    val Conference: String = "",
    val Division: String = "",
    val State: String = "",
    val Stateabbr: String = "",
    val IstGroup: String = "",
    val Lastupdateuser: String = "",
    val Lastupdatedatetime: String = "",
    val LastSyncApiDateTime: String = "",
    @Transient var followed: Boolean = false
)
