/*
 * Models the paged hot-news response: code and msg wrap a Data page whose rows hold HotNew items,
 * alongside endIdx and nextPage.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

/**
 * Every parameter has a default, so Gson uses the no-arg constructor and the Kotlin defaults apply;
 * absent JSON fields keep their defaults, data included.
 */
data class HomeHotNews(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("data") val `data`: Data = Data(),
    @SerializedName("msg") val msg: String? = ""
) {
    /**
     * With every field defaulted, a page missing from the JSON parses to empty rows, endIdx 0 and
     * nextPage false.
     */
    data class Data(

        @SerializedName("rows") val rows: MutableList<HotNew> = mutableListOf(),
        @SerializedName("endIdx") val endIdx: Int = 0,
        @SerializedName("nextPage") val nextPage: Boolean? = false
    ) {
        data class HotNew(
            @SerializedName("newsId") val newsId: String? = "",
            @SerializedName("title") var newsTitle: String? = "",
            @SerializedName("publishTime") val publishTime: Long?,
            val h5: String?,
            @SerializedName("atype") val atype: String?,
            @SerializedName("thumbnail") var thumbnail: String? = "",
            @SerializedName("thumbnail_2x") var thumbnail_2x: String? = "",
            @SerializedName("thumbnail_y") var thumbnail_y: String? = "",
            @SerializedName("thumbnail_y_2x") var thumbnail_y_2x: String? = "",
            var isClicked: Boolean? = false
        ): ReportTagProvider
    }
}
