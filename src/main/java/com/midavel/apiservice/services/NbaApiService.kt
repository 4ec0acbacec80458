package com.midavel.apiservice.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

fun String.isInt(): Boolean = toIntOrNull() != null

fun String.isBoolean(): Boolean = toBooleanStrictOrNull() != null

/**
 * The strict boolean check runs first: only exact "true" or "false" become booleans, "42" becomes
 * 42, and any other text must parse as a JSON object.
 */
fun String.wrapSuccessData2(): JsonObject = when {
    this.isBoolean() -> this.toBoolean().wrapSuccessData()
    this.isInt() -> this.toInt().wrapSuccessData()
    else -> wrapSuccessData()
}

/**
 * Builds {"code":0,"msg":"","data":<parsed object>}; text that is not a JSON object makes fromJson
 * throw.
 */
fun String.wrapSuccessData(): JsonObject {
    val json = JsonObject()
    json.addProperty("code", 0)
    json.addProperty("msg", "")
    json.add("data", Gson().fromJson(this, JsonObject::class.java))
    return json
}

fun String.wrapSuccessBody(): JsonObject {
    return Gson().fromJson<JsonObject>(this, JsonObject::class.java)
}

fun Boolean.wrapSuccessData(): JsonObject {
    val json = JsonObject()
    json.addProperty("code", 0)
    json.addProperty("msg", "")
    json.addProperty("data", this)
    return json
}

fun Int.wrapSuccessData(): JsonObject {
    val json = JsonObject()
    json.addProperty("code", 0)
    json.addProperty("msg", "")
    json.addProperty("data", this)
    return json
}

fun Map<String, Any?>.toRequestBody(): RequestBody {
    val json = Gson().toJson(this)
    return RequestBody.create("application/json".toMediaTypeOrNull(), json)
}
