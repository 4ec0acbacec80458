/*
 * Holds a player's id, name, color, team id and extra name, serializable by both
 * kotlinx.serialization and Java serialization; every property is nullable and defaults to an
 * empty string, and only id can be reassigned.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class TeamPlayer(
    var id: String? = "",
    val name: String? = "",
    val color: String? = "",
    val teamId: String? = "",
    val extraName: String? = "",
): java.io.Serializable {

    override fun equals(other: Any?): Boolean {
        // Any non-TeamPlayer, including null, is unequal; otherwise all five fields must match,
        // and null matches only null.
        if (other !is TeamPlayer) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (teamId != other.teamId) return false
        if (extraName != other.extraName) return false
        return true
    }

    // Field-based hash; equals compares the fields
    override fun hashCode(): Int = java.util.Objects.hash(id, name, color, teamId, extraName)
}
