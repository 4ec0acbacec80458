/*
 * Abstracts keyed access to one JSON object: nullable typed getters, nested-object access, the raw
 * element and its serialized text.
 */
package com.midavel.apiservice.services

import com.google.gson.JsonElement

interface NbaApiJson {
    fun has(key: String): Boolean

    fun getInt(key: String): Int?

    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean?

    fun getJson(key: String): NbaApiJson?

    fun getJsonElement(key: String): JsonElement?

    fun jsonString(): String
}
