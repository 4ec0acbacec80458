/*
 * Holds one text block of a live report and splits the item array of the content JSON into rich
 * text runs during construction. Each run gets its offset in the joined text, so the runs can
 * later be found within fullRichContent.
 */
package com.tencent.nbagametime.component.live.binder

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.midavel.base.bean.NBARichAttr
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.bean.page.NewsDetailRIchAttr
import com.tencent.nbagametime.extension.getCheckNull

/**
 * LiveBlurbRichTextItem
 * 描述：战报文字
 */
class LiveBlurbRichTextItem(val data: NbaNewsDetailAttr) {

    var richContentList: List<NewsDetailRIchAttr> = emptyList()

    var fullRichContent: String = ""

    /**
     * Runs once per instance. If item is missing or is not an array, both fields keep their empty
     * defaults. For the runs "Hi" and "there" the starts are 0 and 2, the lengths are 2 and 5, and
     * the joined text is "Hithere".
     */
    init {
        val jsonArray = contentDesObject?.getCheckNull("item")
        if (jsonArray is JsonArray) {
            var resultStartPos = 0
            richContentList = jsonArray.map { jsonElement ->
                val rich = Gson().fromJson(jsonElement, NewsDetailRIchAttr::class.java)
                rich.start = resultStartPos
                rich.length = rich.text.length
                fullRichContent = fullRichContent + rich.text
                // 更新字符串起始位置
                resultStartPos += rich.text.length
                rich
            }
        }
    }

    var attr: Map<String, NBARichAttr> = mapOf()

    val contentDesObject: JsonObject? get() = data.contentDesObject

    /**
     * 详情
     */
    val info: String get() = contentDesObject?.getCheckNull("content")?.asString ?: ""

}
