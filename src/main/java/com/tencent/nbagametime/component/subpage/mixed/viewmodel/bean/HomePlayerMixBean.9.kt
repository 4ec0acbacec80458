package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds no state; it only groups the nested response types.
 */
class HomePlayerMixBean {
    /**
     * With no defaults here, a missing "playersDetail" key leaves the field null, so callers must
     * null-check.
     */
    data class Data(
        @SerializedName("playersDetail")
        val playersDetail: PlayersDetail?
    ) {
        data class PlayersDetail(
            @SerializedName("roster")
            val roster: Roster?
        ) {
            /**
             * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson keeps
             * these defaults for missing keys. An explicit JSON null still overwrites them.
             * "Jerseyno" and "Position" are matched case-sensitively. Any-typed fields receive
             * whatever Gson builds, such as a Double for numbers or a map for objects.
             */
            data class Roster(
                // 选手基础信息
                @SerializedName("experience")
                val experience: Int? = 0,
                @SerializedName("height")
                val height: Any? = Any(),
                @SerializedName("heightMetricStr")
                val heightMetricStr: Any? = Any(),
                @SerializedName("heightmetric")
                val heightmetric: Any? = Any(),
                @SerializedName("iscaptain")
                val iscaptain: Boolean? = false,
                @SerializedName("isfreeagent")
                val isfreeagent: Boolean? = false,
                @SerializedName("Jerseyno")
                val jerseyno: String? = "",
                @SerializedName("lastSyncApiDateTime")
                val lastSyncApiDateTime: Any? = Any(),
                @SerializedName("lastupdatedatetime")
                val lastupdatedatetime: Any? = Any(),
                @SerializedName("lastupdateuser")
                val lastupdateuser: Any? = Any(),
                @SerializedName("leagueid")
                val leagueid: Any? = Any(),
                @SerializedName("playerid")
                val playerid: Int? = 0,
                @SerializedName("Position")
                val position: String? = "",
                @SerializedName("season")
                val season: Int? = 0,
                @SerializedName("sequence")
                val sequence: Int? = 0,
                @SerializedName("status")
                val status: String? = "",
                @SerializedName("teamid")
                val teamid: Int? = 0,
                @SerializedName("weight")
                val weight: String? = "",
                @SerializedName("weightMetricStr")
                val weightMetricStr: String? = "",
                @SerializedName("weightmetric")
                val weightmetric: String? = "",
                @SerializedName("half_photo")
                val halfPhoto: String? = "",
                @SerializedName("full_photo")
                val fullPhoto: String? = ""
            )
        }
    }
}
