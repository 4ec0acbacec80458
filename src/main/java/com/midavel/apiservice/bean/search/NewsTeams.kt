package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * 关联球队
 */
@Serializable
data class NewsTeams(
    val team_id: String?,
    val team_name: String?,
    val team_abbr: String?,
    val sourceVID: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val newsId: String?
)
