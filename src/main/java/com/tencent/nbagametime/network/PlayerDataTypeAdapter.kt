/*
 * A custom Gson deserializer that builds a NewPlayerTableMatch from a JSON object by picking out
 * up to four nested sections: lastMatches, stats, reg and playoff. Each section is handed back to
 * the Gson context with its bean class. A section is set only when it is present as a JSON object,
 * so any other section keeps the bean's default.
 */
package com.tencent.nbagametime.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.nbagametime.model.NewPlayerTableMatch
import java.lang.reflect.Type

class PlayerDataTypeAdapter : JsonDeserializer<NewPlayerTableMatch> {


    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): NewPlayerTableMatch? {
        return parseMatch(json, typeOfT, context)
    }

    fun parseMatch(json: JsonElement, type: Type?, context: JsonDeserializationContext): NewPlayerTableMatch? {
        // An array, a primitive or JSON null gives a null match instead of an exception.
        if (!json.isJsonObject) return null

        val jsonObject = json.asJsonObject

        val match = NewPlayerTableMatch()

        // The ?. covers an absent key; a null or array value fails isJsonObject and is skipped, as
        // with the three sections below.
        if (jsonObject.get("lastMatches")?.isJsonObject == true) {
            match.setLastMatches(context.deserialize<NewPlayerTableMatch.LastMatchesBean>(jsonObject.get("lastMatches"), NewPlayerTableMatch.LastMatchesBean::class.java))
        }

        if (jsonObject.get("stats")?.isJsonObject == true) {
            match.setStats(context.deserialize<NewPlayerTableMatch.StatsBean>(jsonObject.get("stats"), NewPlayerTableMatch.StatsBean::class.java))
        }
        if (jsonObject.get("reg")?.isJsonObject == true) {
            match.setReg(context.deserialize<NewPlayerTableMatch.RegBean>(jsonObject.get("reg"), NewPlayerTableMatch.RegBean::class.java))
        }
        if (jsonObject.get("playoff")?.isJsonObject == true) {
            match.setPlayoff(context.deserialize<NewPlayerTableMatch.PlayOffBean>(jsonObject.get("playoff"), NewPlayerTableMatch.PlayOffBean::class.java))
        }

        return match
    }
}
