/*
 * Holds a flat record of tag, player, team, column and game lists alongside string-typed
 * recommendation, video, reply and rating values, read and written through kotlinx.serialization.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * Only reply_switch has a default, so input may omit it and it becomes false; every other property
 * is nullable but has no default, so under the library's default settings its key must appear,
 * even as null.
 */
@Serializable
data class NewsEt(
    val tags: List<Tags>?,
    val players: List<NewsPlayers>?,
    val teams: List<NewsTeams>?,
    val columns: List<NewsColumn>?,
    val games: List<NewsGames>?,
    val rec_experiment_ids: String?,
    val rec_bucket_ids: String?,
    val rec_retrieve_ids: String?,
    val publishing_platform:String?,
    val video_orientation:String?,
    val video_width:String?,
    val video_height:String?,
    val user_id: String?,
    val video_attributes:String?,
    val reply_num:String?,
    val reply_switch:Boolean = false,
    val rating:String?,
    val player_id: String?,
    val action_type: String?,
    val words: List<RecommendWordBean>?
)
