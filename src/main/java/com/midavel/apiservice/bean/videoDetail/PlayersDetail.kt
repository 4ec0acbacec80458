package com.midavel.apiservice.bean.videoDetail

import com.google.gson.annotations.SerializedName

/**
 * A recommended player to follow (Gson bean, like TeamDetail). followed is set by the app after
 * parsing and is neither read nor written by Gson.
 */
data class PlayersDetail(
    @SerializedName("player")
    val player: Player? = null,
    @SerializedName("roster")
    val roster: Roster? = null,
    @SerializedName("team")
    val team: Team? = null,
    @Transient
    var followed: Boolean? = false
) {
    data class Player(
        @SerializedName("Playerid")
        val playerid: String? = "",
        @SerializedName("Firstname")
        val firstname: String? = "",
        @SerializedName("Lastname")
        val lastname: String? = ""
    )

    data class Roster(
        @SerializedName("half_photo")
        val half_photo: String? = "",
        @SerializedName("Jerseyno")
        val jerseyno: String? = ""
    )

    data class Team(
        @SerializedName("name")
        val name: String? = ""
    )
}
