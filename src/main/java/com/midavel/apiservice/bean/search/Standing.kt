package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * The standing of a team search result (RosTeamDetail.standing).
 */
@Serializable
data class Standing(
    val winsAndLosses: String? = null,
    val confRankDesc: String? = null,
    val streakDesc: String? = null
)
