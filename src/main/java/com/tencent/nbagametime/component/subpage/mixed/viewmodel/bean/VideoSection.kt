/*
 * Gson maps JSON into a titled section holding a list of videos, using the serialized names as
 * keys. Fields marked @Transient compile to JVM transient fields, which Gson skips, so they keep
 * their defaults until code assigns them. Each Video carries display, like and collect data plus
 * report tags, and its predicates classify it by aType and videoDirection.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

data class VideoSection(
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("videos")
    val videos: List<Video>? = listOf(),
    @SerializedName("videoDirection")
    val videoDirection: String? = ""
){
    data class Video(
        @SerializedName("news_id")
        val newsId: String? = "",
        @SerializedName("title")
        val title: String? = "",
        @SerializedName("abstractData")
        val abstractData: String? = "",
        @SerializedName("thumbnail_2x")
        val thumbnail: String? = "",
        @SerializedName("thumbnail_y_2x")
        val thumbnailY: String? = "", //视频主图
        @SerializedName("publishTime")
        val publishTime: Long? = 0L, //时间
        @SerializedName("atype")
        val aType: Int = 0, //type
        @SerializedName("h5")
        val h5: String? = "", //跳转详情
        @SerializedName("like_num")
        val likeNum: Long? = 0, //互动点赞value
        @SerializedName("liked")
        val liked: Boolean? = false, //互动点赞状态
        @SerializedName("collect_num")
        val collectNum: Long? = 0, //互动收藏
        @SerializedName("collected")
        val collected: Boolean? = false,
        @SerializedName("vid")
        val vid: String? = "",
        @SerializedName("duration")
        val duration: Long? = 0,

        //本地赋值字段
        @Transient
        var videoDirection: String? = "",
        @Transient
        var exposurePage: String? = "",
        @Transient
        var exposureModule: String? = "",
        @Transient
        var teamId: String? = "",
    ): ReportTagProvider{
        /**
         * Reads the video's own transient videoDirection, not the section's field. Its default ""
         * or a null gives false, so a video counts as non-vertical until that field is set.
         */
        fun isVertical(): Boolean{
            return videoDirection == "vertical"
        }

        // atype codes that denote video content
        fun isVideo(): Boolean{
            // Matches aType's decimal string, so this equals testing aType against 2, 3, 4, 5, 32
            // or 103. For example, 32 gives true, while the default 0 gives false.
            return aType.toString() == "2" || aType.toString() == "3"
                    || aType.toString() == "4" || aType.toString() == "5"
                    || aType.toString() == "32" || aType.toString() == "103"
        }

        /**
         * Code 3 is also one of the codes isVideo accepts, so any item this returns true for is a
         * video as well.
         */
        fun isFocus(): Boolean{
            return aType.toString() == "3"
        }
    }


}
