package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so code, data and message are null whenever the response omits them.
 */
data class HomePlayerMixBean(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("message")
    val message: String?
) {
    /**
     * Only datas is typed; cumulates, scores and teams stay in Gson's generic form, and teams here
     * is not the typed Ext.teams list.
     */
    data class Data(
        @SerializedName("cumulates")
        val cumulates: Any?,
        @SerializedName("datas")
        val datas: List<GameVideo>?,
        @SerializedName("scores")
        val scores: Any?,
        @SerializedName("teams")
        val teams: Any?
    ) {
        /**
         * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson calls. A
         * key missing from the JSON keeps "", but an explicit JSON null still sets null. The same
         * holds for Team, Player, User and Ext.
         */
        @Keep
        data class Game(
            @SerializedName("display_description")
            val displayDescription: String? = "",
            @SerializedName("game_status")
            val gameStatus: String? = "",
            @SerializedName("game_time")
            val gameTime: String? = "",
            @SerializedName("games_id")
            val gamesId: String? = "",

        )

        @Keep
        data class Team(
            @SerializedName("gts_team_code")
            val gtsTeamCode: String? = "",
            @SerializedName("gts_team_name")
            val gtsTeamName: String? = "",
            @SerializedName("gts_team_slogan")
            val gtsTeamSlogan: String? = "",
        )

        @Keep
        data class Player(
            @SerializedName("gts_player_id")
            val gtsPlayerId: String? = "",
            @SerializedName("player_name")
            val playerName: String? = "",
            @SerializedName("player_avatar")
            val playerAvatar: String? = "",
        )

        @Keep
        data class User(
            @SerializedName("user_id")
            val userId: String? = "",
            @SerializedName("user_icon")
            val userIcon: String? = "",
            @SerializedName("user_name")
            val userName: String? = "",
        )

        /**
         * No parameter has a default, so Gson builds instances without running the constructor.
         * Any key absent from the JSON leaves its field null, so read every field with a null
         * check.
         */
        data class GameVideo(
            @SerializedName("action_type")
            val actionType: String?,
            @SerializedName("atype")
            val atype: Int?,
            @SerializedName("cid")
            val cid: Int?,
            @SerializedName("collect_num")
            val collectNum: Int?,
            @SerializedName("collected")
            val collected: Boolean?,
            @SerializedName("column_tag")
            val columnTag: String?,
            @SerializedName("duration")
            val duration: Int?,
            @SerializedName("editor")
            val editor: String?,
            @SerializedName("ext")
            val ext: Ext?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("like_num")
            val likeNum: Int?,
            @SerializedName("liked")
            val liked: Boolean?,
            @SerializedName("lock_at")
            val lockAt: String?,
            @SerializedName("news_id")
            val newsId: String?,
            @SerializedName("origin")
            val origin: String?,
            @SerializedName("player_id")
            val playerId: Int?,
            @SerializedName("publish_time")
            val publishTime: String?,
            @SerializedName("publishing_platform")
            val publishingPlatform: Int?,
            @SerializedName("qualities")
            val qualities: Any?,
            @SerializedName("rating")
            val rating: Int?,
            @SerializedName("reply_num")
            val replyNum: Int?,
            @SerializedName("reply_switch")
            val replySwitch: Boolean?,
            @SerializedName("seq")
            val seq: Int?,
            @SerializedName("source")
            val source: String?,
            @SerializedName("tag_id")
            val tagId: Int?,
            @SerializedName("thumbnail")
            val thumbnail: String?,
            @SerializedName("thumbnail_2x")
            val thumbnail2x: String?,
            @SerializedName("thumbnail_y")
            val thumbnailY: String?,
            @SerializedName("thumbnail_y_2x")
            val thumbnailY2x: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("user")
            val user: User?,
            @SerializedName("user_id")
            val userId: Int?,
            @SerializedName("vid")
            val vid: Any?,
            @SerializedName("video_attributes")
            val videoAttributes: String?,
            @SerializedName("video_height")
            val videoHeight: Int?,
            @SerializedName("video_orientation")
            val videoOrientation: Int?,
            @SerializedName("video_width")
            val videoWidth: Int?
        ) {
            // Fields typed Any? receive Gson's generic form: objects as maps, arrays as lists and
            // numbers as Double. When the key is absent they keep the bare Any() default, which is
            // none of those, so cast with as? rather than as.
            data class Ext(
                @SerializedName("columns")
                val columns: Any? = Any(),
                @SerializedName("compilations")
                val compilations: Any? = Any(),
                @SerializedName("games")
                val games: List<Game>? = listOf(),
                @SerializedName("players")
                val players: List<Player>? = listOf(),
                @SerializedName("rec_bucket_ids")
                val recBucketIds: Any? = Any(),
                @SerializedName("rec_experiment_ids")
                val recExperimentIds: Any? = Any(),
                @SerializedName("rec_retrieve_ids")
                val recRetrieveIds: Any? = Any(),
                @SerializedName("tags")
                val tags: List<Any>? = listOf(),
                @SerializedName("teams")
                val teams: List<Team>? = listOf()
            )
        }
    }
}
