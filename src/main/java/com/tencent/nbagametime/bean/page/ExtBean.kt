/*
 * Serializable holder for a feed item's extra data: tags, linked players, teams, games, columns,
 * compilations and recommendation ids, each defaulting to an empty list.
 */
package com.tencent.nbagametime.bean.page

import com.tencent.nbagametime.bean.recommend.RecommendFeed
import java.io.Serializable

class ExtBean : Serializable {
    /**
     * A null word becomes an empty string, so indices match tags.
     */
    val tagsStrList: List<String> get() = tags?.map { it.word ?: "" } ?: emptyList()

    val tags: List<TagBean> = emptyList()
    val players: List<FeedPlayer> = emptyList()
    val teams: List<FeedTeam> = emptyList()
    val games: List<FeedGame> = emptyList()
    val columns: List<ColumnBean> = emptyList()
    val compilations: List<RecommendFeed> = emptyList()

    val rec_experiment_ids: List<String> = emptyList()
    val rec_retrieve_ids: List<String> = emptyList()
    val rec_bucket_ids: List<String> = emptyList()

}
