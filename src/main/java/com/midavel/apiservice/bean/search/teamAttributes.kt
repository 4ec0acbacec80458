package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * Serializable holder for a team's attributes.
 */
@Serializable
data class teamAttributes(
    val foundedYear: String?,
    val proLeague: String?,
    val logo: String?,
    val lightLogo: String?,
    val color: String?,
    val playerColor: String?
)
