package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

class HomePlayerMixBean(
        @SerializedName("code")
        private val code: Int?
) {


    class Data {

        class PlayersDetail(
                @SerializedName("lastUpdate")
                private val lastUpdate: Any?,
                @SerializedName("player")
                private val player: Player?,
                @SerializedName("roster")
                private val roster: Roster?,
                @SerializedName("scores")
                private val scores: List<Score?>?,
                @SerializedName("stat")
                private val stat: Stat?,
                @SerializedName("team")
                private val team: Team?,
                @SerializedName("teamAttributes")
                private val teamAttributes: TeamAttributes?
        ) {

            // Not serialized by Gson, but still part of equals/hashCode/toString.
            @Transient
            private var color: String? = null
            /**
             * Every field, color included, must match for equality; scores is compared as a list,
             * element by element and in order.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PlayersDetail) return false

                // lastUpdate is typed Any?, so Gson fills it with whatever JSON shape arrives (a
                // number as Double, an object as a map), and equality follows that runtime type.
                if (lastUpdate != other.lastUpdate) return false
                if (player != other.player) return false
                if (roster != other.roster) return false
                if (scores != other.scores) return false
                if (stat != other.stat) return false
                if (team != other.team) return false
                if (teamAttributes != other.teamAttributes) return false
                if (color != other.color) return false

                return true
            }

            /**
             * Hashes the same fields as equals, null counting as 0. Since color is a var, changing
             * it after the object is used as a hash key or set entry changes its hash.
             */
            override fun hashCode(): Int {
                var result = lastUpdate?.hashCode() ?: 0
                result = 31 * result + (player?.hashCode() ?: 0)
                result = 31 * result + (roster?.hashCode() ?: 0)
                result = 31 * result + (scores?.hashCode() ?: 0)
                result = 31 * result + (stat?.hashCode() ?: 0)
                result = 31 * result + (team?.hashCode() ?: 0)
                result = 31 * result + (teamAttributes?.hashCode() ?: 0)
                result = 31 * result + (color?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "PlayersDetail(lastUpdate=$lastUpdate, player=$player, roster=$roster, scores=$scores, stat=$stat, team=$team, teamAttributes=$teamAttributes, color=$color)"
            }

            /**
             * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can
             * use. Keys absent from the JSON then keep 0 or "", but an explicit JSON null still
             * sets the field to null.
             */
            data class Player(
                    @SerializedName("Age")
                    val age: Int? = 0,
                    @SerializedName("AgeStr")
                    val ageStr: String? = "",
                    @SerializedName("Birthdate")
                    val birthdate: String? = "",
                    @SerializedName("Birthday")
                    val birthday: String? = "",
                    @SerializedName("Code")
                    val code: String? = "",
                    @SerializedName("Country")
                    val country: String? = "",
                    @SerializedName("Displayaffiliate")
                    val displayaffiliate: String? = "",
                    @SerializedName("Displayname")
                    val displayname: String? = "",
                    @SerializedName("Draftseason")
                    val draftseason: Int? = 0,
                    @SerializedName("Ey")
                    val ey: Int? = 0,
                    @SerializedName("Firstname")
                    val firstname: String? = "",
                    @SerializedName("LastSyncApiDateTime")
                    val lastSyncApiDateTime: String? = "",
                    @SerializedName("Lastname")
                    val lastname: String? = "",
                    @SerializedName("Lastupdatedatetime")
                    val lastupdatedatetime: String? = "",
                    @SerializedName("Lastupdateuser")
                    val lastupdateuser: String? = "",
                    @SerializedName("Noted")
                    val noted: Int? = 0,
                    @SerializedName("Playerid")
                    val playerid: Int? = 0,
                    @SerializedName("Rookieseason")
                    val rookieseason: Int? = 0,
                    @SerializedName("School")
                    val school: String? = "",
                    @SerializedName("Schooltype")
                    val schooltype: String? = "",
                    @SerializedName("Status")
                    val status: String? = ""
            )

        }
    }
}
