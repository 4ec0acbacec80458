/*
 * Wraps one news detail attribute as an image entry, reading the url, title, image list and size
 * from its content JSON on every property access. A missing object or key gives an empty string,
 * zero or an empty list. Publish time and image count are fixed values.
 */
package com.tencent.nbagametime.component.live.binder

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.nbagametime.bean.page.ImageData
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.extension.getCheckNull

/**
 * 属性陈述: LiveBlurbImageItem bean
 */
class LiveBlurbImageItem(val data: NbaNewsDetailAttr) {

    val publishTime: Long get() = 0L

    val imgCount: String = ""

    val contentDesObject: JsonObject? get() = data.contentDesObject

    val url0: String get() = contentDesObject?.getCheckNull("url0")?.asString ?: ""
    val title: String get() = contentDesObject?.getCheckNull("title")?.asString ?: ""
    /**
     * Turns the JSON element back into text and lets Gson parse it into ImageData objects,
     * building a new list on each read.
     */
    val imgs: List<ImageData> get() = contentDesObject?.getCheckNull("imgs")?.let { jsonArray ->
        val json = jsonArray.toString()
        Gson().fromJson<List<ImageData>>(json,
                object : TypeToken<List<ImageData>>() {
                }.type)
    } ?: emptyList()
    val width: Int get() = contentDesObject?.getCheckNull("width")?.asInt ?: 0
    val height: Int get() = contentDesObject?.getCheckNull("height")?.asInt ?: 0

}
