/*
 * Models why an item was recommended; each check compares the raw type string with a fixed code,
 * so a null or unrecognized type makes every check return false.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

@Serializable
data class RecReason(
    val id: String?,
    val type: String?,
    val title: String?
) : ReportTagProvider, java.io.Serializable {
    //# 1-新闻热点2-直播预告3-精彩视频
    //# 4-专家账号5-精彩赛事6-精编专题

    fun isExpertAccount() = type == "4"

    fun isNewsHot() = type == "1"

    fun isGameVideo() = type == "3"

    fun isDocumentary() = type == "6"

    fun isClassicGame() = type == "5"
}
