package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-arg constructor. Gson calls
 * it, so keys missing from the JSON keep these defaults. An explicit JSON null still overwrites a
 * field with null, which is why every type is nullable.
 */
class HomePlayerMixBean(
    @SerializedName("data") val data: Data? = Data()
) {
    data class Data(
        @SerializedName("other_video")
        var otherVideo: OtherVideo? = OtherVideo()
    ) {

        /**
         * Any-typed fields hold whatever Gson's Object adapter builds for the JSON value: a map,
         * list, string, double or boolean. Because color's JVM field is transient, Gson neither
         * reads nor writes it.
         */
        data class PlayersDetail(
            @SerializedName("lastUpdate") val lastUpdate: Any? = Any(),
            @SerializedName("player") val player: Player? = Player(),
            @SerializedName("roster") val roster: Roster? = Roster(),
            @SerializedName("scores") val scores: List<Score>? = listOf(),
            @SerializedName("stat") val stat: Stat? = Stat(),
            @SerializedName("team") val team: Team? = Team(),
            @SerializedName("teamAttributes") val teamAttributes: TeamAttributes? = TeamAttributes(),
            // Not part of the JSON payload; set locally
            @Transient
            var color: String? = ""
        )


        /**
         * These fields are private, but Gson fills them by reflection regardless of visibility.
         */
        class OtherVideo(
            @SerializedName("id")
            private val id: Int? = 0,
            @SerializedName("news_id")
            private val newsId: String? = "",
            @SerializedName("player_id")
            private val playerId: Int? = 0,
            @SerializedName("user")
            private val user: User? = User()
        ) {


            data class User(
                @SerializedName("avatar")
                val avatar: String? = "",
                @SerializedName("id")
                val id: Int? = 0,
                @SerializedName("nickname")
                val nickname: String? = "",
                @SerializedName("type")
                val type: Int? = 0,
                @SerializedName("userRelation")
                val userRelation: Int? = 0
            )

            /**
             * Ext holds no state. It only groups the Player and Team types nested in it.
             */
            class Ext {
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

                data class Team(
                    @SerializedName("createdAt")
                    val createdAt: Any? = Any(),
                    @SerializedName("newsId")
                    val newsId: Any? = Any(),
                    @SerializedName("sourceVID")
                    val sourceVID: Any? = Any(),
                    @SerializedName("team_abbr")
                    val teamAbbr: String? = "",
                    @SerializedName("team_id")
                    val teamId: String? = "",
                    @SerializedName("team_name")
                    val teamName: String? = "",
                    @SerializedName("updatedAt")
                    val updatedAt: Any? = Any()
                )
            }
        }

    }


}
