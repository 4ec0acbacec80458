/*
 * Implements NbaApiJson over one Gson JsonObject, reading keys straight from it. A missing key
 * makes each typed getter return null. A key present with a JSON null value gives JsonNull rather
 * than Kotlin null. getJson re-parses a nested value into a new GsonResponse and yields null on
 * any failure.
 */
package com.midavel.apiservice.services

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class GsonResponse(private val jsonObject: JsonObject) : NbaApiJson {
    override fun has(key: String): Boolean {
        return jsonObject.has(key)
    }

    override fun getInt(key: String): Int? {
        val jsonObject = jsonObject[key]
        return jsonObject?.asInt
    }

    override fun getString(key: String): String? {
        val jsonObject = jsonObject[key]
        return jsonObject?.asString
    }

    override fun getBoolean(key: String): Boolean? {
        val jsonObject = jsonObject[key]
        return jsonObject?.asBoolean
    }

    override fun toString(): String {
        return jsonObject.toString()
    }

    override fun getJson(key: String): NbaApiJson? = runCatching {
        val jsonElement: JsonElement? = jsonObject[key]

        // A primitive gives its string content, so a JSON object stored as an escaped string is
        // parsed as an object. Arrays fail in fromJson, and runCatching turns that failure into
        // null.
        val json = if (jsonElement is JsonPrimitive) jsonElement.asString else if(jsonElement is JsonObject) jsonElement.toString() else if (jsonElement is JsonArray) jsonElement.toString() else jsonElement.toString()

        val jsonObj = Gson().fromJson<JsonObject>(json, JsonObject::class.java)
        GsonResponse(jsonObj)
    }.getOrNull()

    override fun getJsonElement(key: String): JsonElement? {
        return jsonObject[key]
    }

    override fun jsonString(): String {
        return jsonObject.toString()
    }
}
