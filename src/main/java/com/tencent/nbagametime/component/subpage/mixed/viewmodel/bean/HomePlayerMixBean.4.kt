package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson mapping for the player mix feed. The outer classes hold no fields and only group the nested
 * JSON shapes.
 */
class HomePlayerMixBean {

    class Data {

        /**
         * Every parameter has a default, so Kotlin also emits a no-arg constructor for Gson to
         * use. A key missing from the JSON keeps its default, but an explicit JSON null still sets
         * the property to null, so callers must null-check.
         */
        class GameVideo(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("news_id")
            val newsId: String? = null,
            @SerializedName("user")
            val user: User? = null
        ) {

            class Ext {

                /**
                 * A field typed Any? accepts any JSON value (object, string or number) without
                 * failing the parse. Gson fills it with generic maps, lists or primitives, and the
                 * Any() default remains only when the key is absent.
                 */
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

            /**
             * The numeric fields default to 0, so an absent key looks the same as a real 0.
             */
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
        }

        /**
         * All defaults again give Gson a no-arg constructor. Because strings default to "" and
         * numbers to 0, an absent field cannot be told apart from an empty or zero one.
         */
        class OtherVideo(
            @SerializedName("action_type")
            val actionType: String? = "",
            @SerializedName("atype")
            val atype: Int? = 0,
            @SerializedName("cid")
            val cid: Int? = 0,
            @SerializedName("collect_num")
            val collectNum: Int? = 0,
            @SerializedName("collected")
            val collected: Boolean? = false,
            @SerializedName("column_tag")
            val columnTag: String? = "",
            @SerializedName("duration")
            val duration: Int? = 0,
            @SerializedName("editor")
            val editor: String? = "",
            @SerializedName("ext")
            val ext: Ext? = Ext(),
            @SerializedName("id")
            val id: Int? = 0,
            @SerializedName("like_num")
            val likeNum: Int? = 0,
            @SerializedName("liked")
            val liked: Boolean? = false,
            @SerializedName("lock_at")
            val lockAt: String? = "",
            @SerializedName("news_id")
            val newsId: String? = "",
            @SerializedName("origin")
            val origin: String? = "",
            @SerializedName("player_id")
            val playerId: Int? = 0,
            @SerializedName("publish_time")
            val publishTime: String? = "",
            @SerializedName("publishing_platform")
            val publishingPlatform: Int? = 0,
            @SerializedName("qualities")
            val qualities: Any? = Any(),
            @SerializedName("rating")
            val rating: Int? = 0,
            @SerializedName("reply_num")
            val replyNum: Int? = 0,
            @SerializedName("reply_switch")
            val replySwitch: Boolean? = false,
            @SerializedName("seq")
            val seq: Int? = 0,
            @SerializedName("source")
            val source: String? = "",
            @SerializedName("tag_id")
            val tagId: Int? = 0,
            @SerializedName("thumbnail")
            val thumbnail: String? = "",
            @SerializedName("thumbnail_2x")
            val thumbnail2x: String? = "",
            @SerializedName("thumbnail_y")
            val thumbnailY: String? = "",
            @SerializedName("thumbnail_y_2x")
            val thumbnailY2x: String? = "",
            @SerializedName("title")
            val title: String? = "",
            @SerializedName("user")
            val user: User? = User(),
            @SerializedName("user_id")
            val userId: Int? = 0,
            @SerializedName("vid")
            val vid: Any? = Any(),
            @SerializedName("video_attributes")
            val videoAttributes: String? = "",
            @SerializedName("video_height")
            val videoHeight: Int? = 0,
            @SerializedName("video_orientation")
            val videoOrientation: Int? = 0,
            @SerializedName("video_width")
            val videoWidth: Int? = 0
        )
    }
}
