/*
 * Carries a searched player's details for kotlinx.serialization, with a string follow flag exposed
 * as a boolean.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class RosPlayerDetail(
    val player: Player? = null,
    val team: Team? = null,
    val roster: Roster? = null,
    val scores: List<Scores>? = null,
    val stat: Stat? = null,
    val lastUpdate: String? = null,
    val teamAttributes: teamAttributes? = null,


    @kotlin.jvm.Transient
    var followed: String?
) {

    companion object {
        val HasFollowed: String = "1"
        val NoFollowed: String = "0"
    }

    /**
     * True only when followed equals HasFollowed; null, NoFollowed or any other string reads as
     * false.
     */
    val isFollowed: Boolean
        get() = followed == HasFollowed

}
