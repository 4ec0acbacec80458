package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson uses it,
 * which means a key missing from the JSON keeps its default here rather than being left null. A
 * key sent as an explicit null still overwrites the default with null.
 */
data class HomePlayerMixBean(
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("data")
    val `data`: Data? = Data(),
    @SerializedName("msg")
    val msg: Any? = Any()
) {
    /**
     * Gson sets fields by reflection and ignores Kotlin nullability. A null recentNews in the JSON
     * therefore ends up in a List declared non-null. Fields typed Any hold whatever Gson builds
     * from the JSON (maps, lists, strings, or numbers as Double). Their Any() default is only a
     * placeholder object.
     */
    data class Data(
        @SerializedName("compilationsGame")
        val compilationsGame: Any? = Any(),
        @SerializedName("gameVideos")
        val gameVideos: List<GameVideo>? = emptyList(),
        @SerializedName("otherVideos")
        val otherVideos: List<OtherVideo>? = emptyList(),
        @SerializedName("playersDetail")
        val playersDetail: PlayersDetail? = PlayersDetail(),
        @SerializedName("recentGameSchedule")
        val recentGameSchedule: RecentGameSchedule? = RecentGameSchedule(),
        @SerializedName("recentNews")
        val recentNews: List<RecentNew> = emptyList(),
        @SerializedName("videoSections")
        val videoSections: List<VideoSection>? = emptyList(),
        ) {
        data class GameVideo(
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
        ) {
        }
    }
}
