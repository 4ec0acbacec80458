/*
 * Small helpers for JSON, URLs and strings. getCheckNull treats a JSON null the same as a missing
 * key. removeQuery rebuilds a Uri without one query parameter. formatToMMSS turns a count of
 * seconds into minutes:seconds text.
 */
package com.tencent.nbagametime.extension

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Returns null both when the key is absent and when it is present with a JSON null value, so
 * callers need only one null check.
 */
fun JsonObject.getCheckNull(string: String): JsonElement? =let {
    this.get(string).let { if(it is JsonNull) null else it }
}

fun Gson.disableHtmlEscapingInstance() : Gson {
    return this.newBuilder().disableHtmlEscaping().create()
}

/**
 * 移除链接中某参数
 * 先通过原始链接解析出url，然后清空参数并按原顺序重新拼接其余参数
 */
fun Uri.removeQuery(key: String): Uri {
    val url = this.toString()
    val names = this.queryParameterNames
    val builder = Uri.parse(url).buildUpon()
    // Removes all parameters first, then puts back every name except key in the set's order.
    builder.clearQuery()
    for (name in names) {
        if (name != key) {
            builder.appendQueryParameter(name, this.getQueryParameter(name))
        }
    }
    return builder.build()
}

/**
 * 把字面的\\n转为真实换行
 */
fun String.toLF() = if (contains("\\n")) replace("\\n", "\n") else this

fun String.formatToMMSS(): String {
    if (isBlank())
        return "00:00"
    // Text that is not an integer falls back to 0, and negatives are clamped to 0, so "abc" and
    // "-5" both give "00:00".
    val int =this.toIntOrNull()?:0
    int.coerceAtLeast(0).let { totalSecond ->
        val min = totalSecond / 60
        val second = totalSecond % 60

        // For example, "125" gives 2 minutes and 5 seconds, shown as "02:05". Minutes are not
        // capped, so 6000 seconds gives "100:00".
        return String.format("%02d:%02d", min, second)
    }
}
