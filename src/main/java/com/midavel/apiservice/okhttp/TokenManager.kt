/*
 * Keeps the user token in memory and in the NBA_API shared preferences file. setToken writes both,
 * and getToken reloads from preferences only while the in-memory value is empty. Clearing stores
 * an empty string, which getToken treats as having no token.
 */
package com.midavel.apiservice.okhttp

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.midavel.apiservice.config.NbaApiConfig

object TokenManager {

    private const val SP_CACHE_PATH = "NBA_API"

    private const val SP_TOKEN = "nba_user_token"

    var userToken: String = ""

    fun tokenFromJson(json: String) {
        // Malformed JSON, or a token value that is not a string, is caught and only printed. A
        // missing token key leaves the stored token unchanged.
        try {
            val obj = Gson().fromJson(json, JsonObject::class.java)
            val token = obj?.get("token")?.asString
            if (token != null) {
                setToken(token, NbaApiConfig.context!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setToken(token: String, context: Context) {
        Log.i("Token", "set token")
        userToken = token
        val sp = context.getSharedPreferences(SP_CACHE_PATH, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(SP_TOKEN, token)
        // apply writes to disk asynchronously, while userToken is already updated for callers in
        // this process.
        editor.apply()
    }

    fun getToken(context: Context): String {
        if (userToken.isEmpty()) {
            val sp = context.getSharedPreferences(SP_CACHE_PATH, Context.MODE_PRIVATE)
            userToken = sp.getString(SP_TOKEN, "") ?: ""
        }
        return userToken
    }

    fun clearToken(context: Context) {
        setToken("", context)
    }
}
