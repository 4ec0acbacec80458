/*
 * Holds one player record tied to a news item, for kotlinx.serialization; every field is nullable.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * With default Json settings, each key must still appear in the input, though its value may be
 * null.
 */
@Serializable
data class NewsPlayers(
    val player_id: String?,
    val player_code: String?,
    val first_name: String?,
    val last_name: String?,
    val team_id: String?,
    val sourceVID: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val newsId: String?
)
