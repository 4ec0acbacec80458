package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * The player of a player search result (RosPlayerDetail.player).
 */
@Serializable
data class Player(
    val playerid: String? = null,
    val firstname: String? = null,
    val lastname: String? = null
)
