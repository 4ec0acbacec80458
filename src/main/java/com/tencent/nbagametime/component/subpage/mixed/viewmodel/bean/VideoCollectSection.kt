/*
 * Maps one video collection from the JSON keys collectionTitle, videos and videoDirection. The
 * title field is transient, so Gson neither reads nor writes it.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

data class VideoCollectSection(
    @Transient var title: String? = "",
    @SerializedName("collectionTitle")
    var collectionTitle: String? = "",
    @SerializedName("videos")
    val videos: List<VideoSection.Video>? = listOf(),
    @SerializedName("videoDirection")
    val videoDirection: String? = ""
)
