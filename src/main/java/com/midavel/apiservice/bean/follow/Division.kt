/*
 * Serializable named group of Team entries; both fields default to empty when absent.
 */
package com.midavel.apiservice.bean.follow

import kotlinx.serialization.Serializable

@Serializable
data class Division(
    val name: String = "",
    val teams: MutableList<Team> = mutableListOf(),
)
