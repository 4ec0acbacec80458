package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * These outer classes hold no fields and only group the nested types. Untyped Any? fields such as
 * qualities and vid come back as Gson maps, lists, strings or Doubles.
 */
class HomePlayerMixBean {
    class Data {
        /**
         * Without defaults there is no no-arg constructor, so Gson fills these fields without
         * running Kotlin's constructor. Any key missing from the JSON stays null, even though the
         * types look like ordinary Kotlin properties.
         */
        data class OtherVideo(
            @SerializedName("action_type") val actionType: String?,
            @SerializedName("atype") val atype: Int?,
            @SerializedName("cid") val cid: Int?,
            @SerializedName("collect_num") val collectNum: Int?,
            @SerializedName("collected") val collected: Boolean?,
            @SerializedName("column_tag") val columnTag: String?,
            @SerializedName("duration") val duration: Int?,
            @SerializedName("editor") val editor: String?,
            @SerializedName("ext") val ext: Ext?,
            @SerializedName("id") val id: Int?,
            @SerializedName("like_num") val likeNum: Int?,
            @SerializedName("liked") val liked: Boolean?,
            @SerializedName("lock_at") val lockAt: String?,
            @SerializedName("news_id") val newsId: String?,
            @SerializedName("origin") val origin: String?,
            @SerializedName("player_id") val playerId: Int?,
            @SerializedName("publish_time") val publishTime: String?,
            @SerializedName("publishing_platform") val publishingPlatform: Int?,
            @SerializedName("qualities") val qualities: Any?,
            @SerializedName("rating") val rating: Int?,
            @SerializedName("reply_num") val replyNum: Int?,
            @SerializedName("reply_switch") val replySwitch: Boolean?,
            @SerializedName("seq") val seq: Int?,
            @SerializedName("source") val source: String?,
            @SerializedName("tag_id") val tagId: Int?,
            @SerializedName("thumbnail") val thumbnail: String?,
            @SerializedName("thumbnail_2x") val thumbnail2x: String?,
            @SerializedName("thumbnail_y") val thumbnailY: String?,
            @SerializedName("thumbnail_y_2x") val thumbnailY2x: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("user") val user: User?,
            @SerializedName("user_id") val userId: Int?,
            @SerializedName("vid") val vid: Any?,
            @SerializedName("video_attributes") val videoAttributes: String?,
            @SerializedName("video_height") val videoHeight: Int?,
            @SerializedName("video_orientation") val videoOrientation: Int?,
            @SerializedName("video_width") val videoWidth: Int?
        ) {
            // Every parameter has a default, so Kotlin emits a no-arg constructor that Gson calls.
            // The defaults hold only when a key is absent; an explicit JSON null still overwrites
            // them with null.
            class Ext(
                @SerializedName("columns") val columns: Any? = Any(),
                @SerializedName("compilations") val compilations: Any? = Any(),
                @SerializedName("games") val games: List<Game>? = emptyList(),
                @SerializedName("players") val players: List<Player>? = emptyList(),
                @SerializedName("rec_bucket_ids") val recBucketIds: Any? = Any(),
                @SerializedName("rec_experiment_ids") val recExperimentIds: Any? = Any(),
                @SerializedName("rec_retrieve_ids") val recRetrieveIds: Any? = Any(),
                @SerializedName("tags") val tags: List<Any?>? = emptyList(),
                @SerializedName("teams") val teams: List<Team>? = emptyList()
            )
        }
    }
}
