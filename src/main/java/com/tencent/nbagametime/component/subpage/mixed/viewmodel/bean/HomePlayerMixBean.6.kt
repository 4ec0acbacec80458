package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds only nested Gson models and has no fields of its own.
 */
class HomePlayerMixBean {
    class Data {
        /**
         * With no no-arg constructor, Gson builds this without running the constructor, so any key
         * missing from the JSON leaves its field null. Gson fills the private fields by
         * reflection.
         */
        class OtherVideo(@SerializedName("id")
              private val id: Int?,
                         @SerializedName("news_id")
              private val newsId: String?,) {
            // Extra lists and ids attached to an other-video entry.
            data class Ext(
                @SerializedName("columns")
                val columns: Any? = null,
                @SerializedName("compilations")
                val compilations: Any? = null,
                @SerializedName("games")
                val games: List<Game>? = null,
                @SerializedName("players")
                val players: List<Player>? = null,
                @SerializedName("rec_bucket_ids")
                val recBucketIds: Any? = null,
                @SerializedName("rec_experiment_ids")
                val recExperimentIds: Any? = null,
                @SerializedName("rec_retrieve_ids")
                val recRetrieveIds: Any? = null,
                @SerializedName("tags")
                val tags: List<Any>? = null,
                @SerializedName("teams")
                val teams: List<Team>? = null
            ) {
                /**
                 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson
                 * starts from these values. A missing key keeps "" or 0, but a key sent as JSON
                 * null still stores null.
                 */
                data class Game(
                    @SerializedName("away_team_abbr")
                    val awayTeamAbbr: String? = "",
                    @SerializedName("away_team_id")
                    val awayTeamId: String? = "",
                    @SerializedName("away_team_name")
                    val awayTeamName: String? = "",
                    @SerializedName("created_at")
                    val createdAt: String? = "",
                    @SerializedName("game_date")
                    val gameDate: String? = "",
                    @SerializedName("game_id")
                    val gameId: String? = "",
                    @SerializedName("home_team_abbr")
                    val homeTeamAbbr: String? = "",
                    @SerializedName("home_team_id")
                    val homeTeamId: String? = "",
                    @SerializedName("home_team_name")
                    val homeTeamName: String? = "",
                    @SerializedName("id")
                    val id: Int? = 0,
                    @SerializedName("news_id")
                    val newsId: String? = "",
                    @SerializedName("updated_at")
                    val updatedAt: String? = ""
                )
            }
        }
    }
}
