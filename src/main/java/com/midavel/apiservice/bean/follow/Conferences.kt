/*
 * Serializable list of conferences with a lastUpdated string; fields missing from decoded input
 * default to empty.
 */
package com.midavel.apiservice.bean.follow

import kotlinx.serialization.Serializable

@Serializable
data class Conferences(
    val conferences: List<Conference> = ArrayList(),
    val lastUpdated: String = ""
)
