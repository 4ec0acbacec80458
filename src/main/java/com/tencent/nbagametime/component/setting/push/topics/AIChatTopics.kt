/*
 * Models the JSON envelope of a topic list response, holding a numeric code, a message and a list
 * of topics with id, title, pc and suffixTag.
 */
package com.tencent.nbagametime.component.setting.push.topics

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

data class AIChatTopics(
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: MutableList<AIChatTopic> = arrayListOf(),
    @SerializedName("msg") val msg: String? = ""
) {
    data class AIChatTopic(
        @SerializedName("id") val id: Int,
        @SerializedName("title")val title: String= "",
        @SerializedName("pc")val pc: Int ,
        @SerializedName("suffixTag") val suffixTag: String="",
        var isNewsType: Boolean = true,
    ) : ReportTagProvider{

    }
}
