/*
 * Holds one tab of a play view as parsed by Gson: title, content, attributes, sort order, default
 * flag and recommended articles.
 */
package com.tencent.nbagametime.bean.live

import com.google.gson.annotations.SerializedName
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr

class PlayViewTab {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("cnt_attr")
    var cntAttr: List<NbaNewsDetailAttr?>? = null

    @SerializedName("content_type")
    var contentType: Int? = null

    @SerializedName("sort")
    var sort: Int? = null

    @SerializedName("is_default")
    var isDefault: Boolean? = null

    /**
     * Has no SerializedName, so Gson matches the JSON key by this field name; empty string until
     * set.
     */
    var newsId = ""
    var activityName = ""

    @SerializedName("articles")
    var articles: List<LiveRecommendFeed?>? = null
}
