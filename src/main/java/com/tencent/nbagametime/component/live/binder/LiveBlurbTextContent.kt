/*
 * Holds the plain content string of a news detail entry together with an optional map of rich
 * attributes. The content is read from the JSON on each access and is empty when missing.
 */
package com.tencent.nbagametime.component.live.binder

import com.google.gson.JsonObject
import com.midavel.base.bean.NBARichAttr
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.extension.getCheckNull

/**
 * 属性陈述： 资讯详情内容
 */
class LiveBlurbTextContent(val data: NbaNewsDetailAttr) {

    var attr: Map<String, NBARichAttr> = mapOf()

    val contentDesObject: JsonObject? get() = data.contentDesObject

    /**
     * 详情
     */
    val info: String get() = contentDesObject?.getCheckNull("content")?.asString ?: ""
}
