package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * code stays null when the key is absent, because the only parameter has a default and Gson can
 * build the object through the no-arg constructor.
 */
data class HomePlayerMixBean(
    @SerializedName("code")
    val code: Int? = null,
) {
    data class Data(
        @SerializedName("players_detail")
        val playersDetail: List<PlayersDetail>? = null
    ) {
        /**
         * Gson skips transient fields, so color is never read from or written to JSON; it stays
         * null until set after parsing.
         */
        data class PlayersDetail(
            @SerializedName("team")
            val team: Team? = null,
            @Transient
            var color: String? = null
        ) {
            /**
             * Keys match the capitalised names exactly. Every parameter has a default, so a
             * missing key keeps "" or 0, but an explicit JSON null still yields null.
             */
            data class Team(
                @SerializedName("Abbr")
                val abbr: String? = "",
                @SerializedName("Arenaname")
                val arenaname: String? = "",
                @SerializedName("City")
                val city: String? = "",
                @SerializedName("Code")
                val code: String? = "",
                @SerializedName("Conference")
                val conference: String? = "",
                @SerializedName("Country")
                val country: String? = "",
                @SerializedName("Division")
                val division: String? = "",
                @SerializedName("IstGroup")
                val istGroup: String? = "",
                @SerializedName("LastSyncApiDateTime")
                val lastSyncApiDateTime: String? = "",
                @SerializedName("Lastupdatedatetime")
                val lastupdatedatetime: String? = "",
                @SerializedName("Lastupdateuser")
                val lastupdateuser: String? = "",
                @SerializedName("Leagueid")
                val leagueid: String? = "",
                @SerializedName("Name")
                val name: String? = "",
                @SerializedName("Season")
                val season: Int? = 0,
                @SerializedName("State")
                val state: String? = "",
                @SerializedName("Stateabbr")
                val stateabbr: String? = "",
                @SerializedName("TeamID")
                val teamID: Int? = 0
            )

            data class TeamAttributes(
                @SerializedName("Stateabbr")
                val foundedYear: Int? = 0,
                @SerializedName("proLeague")
                val proLeague: Any? = null,
                @SerializedName("logo")
                val logo: String? = "",
                @SerializedName("lightLogo")
                val lightLogo: String? = "",
                @SerializedName("color")
                val color: String? = "",
                @SerializedName("playerColor")
                val playerColor: String? = ""
            )
        }
    }
}
