/*
 * Holds a team's search detail with optional sections, plus a followed flag that is compared
 * against the companion's string codes.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class RosTeamDetail(
    val team: Team? = null,
    val attributes: teamAttributes? = null,
    val scores: List<Scores>? = null,
    val standing: Standing? = null,
    val coaches: List<Coaches>? = null,
    @kotlin.jvm.Transient
    var followed: String?
) {
    fun isFollowed(): Boolean {
        // A null flag, or any value other than "1", yields false.
        return followed.equals(HasFollowed)
    }

    companion object {
        val HasFollowed = "1"
        val NoFollowed = "0"
    }
}
