/*
 * Reified generic helpers turn JSON into a type T with Gson. Each builds its own Gson with HTML
 * escaping turned off. On a parse failure each logs the error under JSON_PARSE_ERROR and returns
 * null instead of throwing.
 */
package com.midavel.apiservice.services

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

inline fun <reified T: Any> NbaApiJson.data(): T? {
    // The anonymous subclass keeps T's full generic type, such as List<Foo>, which a plain class
    // literal would erase. It is also used as the log message.
    val typeToken = object: TypeToken<T>() {}
    val data = getJsonElement("data")
    // 数组直接序列化，否则取 data 对象；二者都没有时返回 null
    val json = if (data is JsonArray) {
        data.toString()
    } else {
        getJson("data")?.toString() ?: return null
    }
    val t = kotlin.runCatching {
        (GsonBuilder().disableHtmlEscaping().create().fromJson<T>(json, typeToken.type) as T)
    }.getOrElse {
        Log.e("JSON_PARSE_ERROR", typeToken.type.toString(), it)
        null
    }
    return t
}

/**
 * Parses the whole object, not just its data field.
 */
inline fun <reified T: Any> NbaApiJson.toBean(): T? {
    val json = this.toString()
    val typeToken = object: TypeToken<T>() {}
    val t = kotlin.runCatching {
        (GsonBuilder().disableHtmlEscaping().create().fromJson<T>(json, typeToken.type) as T)
    }.getOrElse {
        Log.e("JSON_PARSE_ERROR", typeToken.type.toString(), it)
        null
    }
    return t
}

inline fun <reified T: Any> String.jsonToBean(): T? {
    val json = this
    val typeToken = object: TypeToken<T>() {}
    val t = kotlin.runCatching {
        (GsonBuilder().disableHtmlEscaping().create().fromJson<T>(json, typeToken.type) as T)
    }.getOrElse {
        Log.e("JSON_PARSE_ERROR", typeToken.type.toString(), it)
        null
    }
    return t
}
