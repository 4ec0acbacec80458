package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped response envelope whose JSON keys are bound by each SerializedName; code, data and
 * msg are all nullable, so an absent key leaves null instead of failing the parse.
 */
data class HomeGameDataList(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("data")
    val data: SectionData? = null,
    @SerializedName("msg")
    val msg: String? = null
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use; a
     * missing "players" key then keeps the empty list, but an explicit JSON null still sets null,
     * and teams defaults to null, so callers must null-check both.
     */
    data class SectionData(
        @SerializedName("gameCount")
        val gameCount: Int? = null,
        @SerializedName("players")
        val players: ArrayList<Player>? = arrayListOf(),
        @SerializedName("teams")
        val teams: List<Team>? = null
    ) {
        /**
         * One player entry; every field is nullable and nothing here validates or combines them.
         */
        data class Player(
            @SerializedName("desc")
            val desc: String? = null,
            @SerializedName("firstName")
            val firstName: String? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("img")
            val img: String? = null,
            @SerializedName("lastName")
            val lastName: String? = null,
            @SerializedName("statType")
            val statType: String? = null,
            @SerializedName("teamId")
            val teamId: Int? = null,
            @SerializedName("type")
            val type: Int? = null
        )

        /**
         * One team entry; wins, losses, totalWins and score are filled independently, with no
         * check that they agree.
         */
        data class Team(
            @SerializedName("abbr")
            val abbr: String? = null,
            @SerializedName("city")
            val city: String? = null,
            @SerializedName("color")
            val color: String? = null,
            @SerializedName("conference")
            val conference: String? = null,
            @SerializedName("country")
            val country: String? = null,
            @SerializedName("division")
            val division: String? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("logo")
            val logo: String? = null,
            @SerializedName("losses")
            val losses: Int? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("score")
            val score: Int? = null,
            @SerializedName("totalWins")
            val totalWins: Int? = null,
            @SerializedName("wins")
            val wins: Int? = null
        )
    }
}
