/*
 * News item read by Gson, where several keys accept two JSON names.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

data class RecentNew(
    @SerializedName(value = "newType", alternate = ["atype"]) val newType: String? = "",
    @SerializedName(value = "newsId", alternate = ["news_id"]) val newsId: String? = "",
    @SerializedName(value = "newsTitle", alternate = ["title"]) val newsTitle: String? = "",
    @SerializedName("num") val num: Int? = 0,
    val h5: String? = "",
    @SerializedName("publishTime") val publishTime: Long? = 0L,
    var index: Int? = 0,
    var tabType: String? = "",
    @Transient var modulePage: String? = ""
) : ReportTagProvider {
    /**
     * Uses ReportTagProvider's default tag.
     */
    override fun getReportTag() = super.getReportTag()
}
