/*
 * Holds one home-bar entry (a display flag, text, status, link and game fields) and converts it to
 * and from JSON with Gson.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * isShow is the only var property, so the flag can change after parsing while the other fields
 * stay fixed.
 */
data class HomePageGuessHomeBar(
    @SerializedName("isShow")
    var isShow: Boolean,
    @SerializedName("content")
    val content: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("subUrl")
    val subUrl: String,
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("gameDate")
    val gameDate: String
){
    companion object{
        fun fromJson(json: String): HomePageGuessHomeBar{
            return Gson().fromJson(json, HomePageGuessHomeBar::class.java)
        }
    }

    fun toJson(): String{
        return Gson().toJson(this)
    }
}
