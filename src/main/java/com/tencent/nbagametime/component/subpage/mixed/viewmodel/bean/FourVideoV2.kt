/*
 * Holds a Gson-mapped list of video entries. Each field is bound by @SerializedName to the JSON
 * key of the same name, and every field is nullable with a null default, so a missing key leaves a
 * null rather than failing. The outer list defaults to an empty list, but an explicit JSON null
 * still sets it to null. Each entry implements ReportTagProvider and can classify itself as a
 * focus item by its atype.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

/** 4个视频 */
data class FourVideoV2(
        @SerializedName("videos") val videos: List<FourVideoModel>? = arrayListOf()
) {
    /**
     * One video entry. publishTime and publish_time are mapped as separate fields, so whichever
     * spelling the payload uses is kept.
     */
    data class FourVideoModel(
            @SerializedName("id") val id: String? = null,
            @SerializedName("news_id") val news_id: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("atype") val atype: String? = null,
            @SerializedName("thumbnail") val thumbnail: String? = null,
            @SerializedName("thumbnail_2x") val thumbnail_2x: String? = null,
            @SerializedName("abstractData") val abstractData: String? = null,
            @SerializedName("h5") val h5: String? = null,
            @SerializedName("recommended") val   // 是否推荐
            recommended: Boolean? = null,
            @SerializedName("publishTime") val publishTime: String? = null,
            @SerializedName("publish_time") val publish_time: String? = null,
            @SerializedName("videoDirection") val videoDirection: String? = null, // 视频方向
            @SerializedName("thumbnail_y") val thumbnail_y: String? = null, // 竖版封面图
            @SerializedName("thumbnail_y_2x") val thumbnail_y_2x: String? = null, // 竖版封面图-wx2
            @SerializedName("duration") val duration: String? = null, // 视频时长
            @SerializedName("like_num") val like_num: Long? = null, // 点赞数
            @SerializedName("liked") val liked: Boolean? = null, // 是否点赞
            @SerializedName("collect_num") val collect_num: Long? = null, // 收藏数
            @SerializedName("collected") val collected: Boolean? = null, // 是否收藏
            @SerializedName("vid") val vid: String? = null, // 视频的vid
            @SerializedName("createdAt") val createdAt: String? = null
    ) : ReportTagProvider {

        // Reports whether this entry is a focus item, decided only by atype.
        fun isFocus(): Boolean {
            // toString() turns a null atype into "null", so a null atype gives false; the match is
            // exact text, so "3" is true but "03" or " 3" is false.
            return atype.toString() == "3"
        }
    }
}
