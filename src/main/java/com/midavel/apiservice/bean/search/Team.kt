/*
 * Holds one team record as seventeen nullable string fields, which kotlinx.serialization encodes
 * and decodes under keys that match the property names exactly, capitals included.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * No field has a default, so by default decoding needs every key to be present, though its value
 * may be null.
 */
@Serializable
data class Team(
    val Season: String?,
    val Leagueid: String?,
    val TeamID: String?,
    val Name: String?,
    val Abbr: String?,
    val Code: String?,
    val Arenaname: String?,
    val City: String?,
    val Country: String?,
    val Conference: String?,
    val Division: String?,
    val State: String?,
    val Stateabbr: String?,
    val IstGroup: String?,
    val Lastupdateuser: String?,
    val Lastupdatedatetime: String?,
    val LastSyncApiDateTime: String?
)
