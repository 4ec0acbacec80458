/*
 * Holds one content item's thumbnails, title, type code and attributes, and reports whether it is
 * a video by matching its atype string against a fixed set of codes.
 */
package com.midavel.apiservice.bean.aichat

import com.midavel.apiservice.bean.home.CntAttr
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so decoding JSON that lacks a key uses that default. Snake_case JSON
 * keys map to these properties by SerialName.
 */
@Serializable
data class Content(
    val id: Long? = 0L,
    @SerialName("news_id")
    val newsId: String? = "",
    val thumbnail: String? = "",
    @SerialName("thumbnail_2x")
    val thumbnail2x: String? = "",
    @SerialName("thumbnail_y")
    val thumbnailY: String? = "",
    @SerialName("thumbnail_y_2x")
    val thumbnailY2X: String? = "",
    val title: String? = "",
    var atype: String? = "",
    val vid: String? = "",
    @SerialName("cnt_attr")
    val cntAttr: List<CntAttr>? = null,
) {
    // atype values that count as video content
    fun isVideo(): Boolean {
      // A null atype or an unlisted one, e.g. "1", gives false. Since atype is a var, the result
      // can change after decoding.
      return  atype == "2" || atype == "3" || atype == "4" || atype == "5" || atype == "31"  || atype == "103"
    }
}
