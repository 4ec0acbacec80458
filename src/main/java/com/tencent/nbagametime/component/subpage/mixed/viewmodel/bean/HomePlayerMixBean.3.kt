package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson can use the no-argument constructor and keeps these
 * defaults for absent keys. An explicit JSON null still sets the field to null, even where the
 * Kotlin type is non-null.
 */
data class HomePlayerMixBean(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val `data`: Data? = null,
    @SerializedName("msg")
    val msg: String = ""
) {
    data class Data(
        @SerializedName("game_videos")
        val gameVideos: List<GameVideo>? = null,
        @SerializedName("news_type_id")
        val newsTypeId: Int = 0
    ) {
        data class GameVideo(
            @SerializedName("ext")
            val ext: Ext? = null,
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("news_id")
            val newsId: String = "",
            @SerializedName("player_id")
            val playerId: Int? = 0
        ) {
            /**
             * Only games, players and teams are typed. The other fields stay untyped, so reading
             * them needs a runtime type check.
             */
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
                 * Team ids arrive as strings, while id is an Int.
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

                /**
                 * Keys here are camelCase, unlike the snake_case elsewhere, so a rename must keep
                 * each SerializedName value. The Any fields hold whatever Gson builds: a JSON
                 * number arrives as Double (7 becomes 7.0), an object as a map. A missing key
                 * leaves a bare Any().
                 */
                data class Player(
                    @SerializedName("createdAt")
                    val createdAt: Any? = Any(),
                    @SerializedName("first_name")
                    val firstName: String? = "",
                    @SerializedName("last_name")
                    val lastName: String? = "",
                    @SerializedName("newsId")
                    val newsId: Any? = Any(),
                    @SerializedName("player_code")
                    val playerCode: String? = "",
                    @SerializedName("player_id")
                    val playerId: String? = "",
                    @SerializedName("sourceVID")
                    val sourceVID: Any? = Any(),
                    @SerializedName("team_id")
                    val teamId: String? = "",
                    @SerializedName("updatedAt")
                    val updatedAt: Any? = Any()
                )

            }
        }
    }
}
