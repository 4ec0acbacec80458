/*
 * A period label with its raw JSON objects, which are null by default.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.JsonObject

data class CollectionPeriod(
    val period: String = "",
    var list: List<JsonObject>? = null
)
