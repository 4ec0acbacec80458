/*
 * Parses a JSON string into T with Gson, returning null on any error.
 */
@file:JvmName("JsonUtilsKt")

package com.tencent.nbagametime.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance

inline fun <reified T : Any> String.toBean() : T? {

    var bean : T? = null
    try {
        // The anonymous TypeToken captures T's full generic type, so targets like List<Foo> keep
        // their element type.
        bean = Gson().disableHtmlEscapingInstance().fromJson<T>(this, object: TypeToken<T>(){}.type)
    } catch (e : Throwable) {
        Log.e("JSON_PARSE_ERROR", "JSON PARSE ERROR", e)
    }
    return bean
}
