package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Root of the response that Gson parses. This class, Data and PlayersDetail have parameters
 * without defaults, so Gson creates them without running the constructor. A key missing from the
 * JSON then leaves the field null even though its Kotlin type is non-null, and callers get null
 * where the type promises a value.
 */
data class HomePlayerMixBean(
    @SerializedName("data")
    val `data`: Data
) {
    /**
     * players can be an empty list when the key is present. If "players" is missing, the field is
     * null, not empty, for the reason given above.
     */
    data class Data(
        @SerializedName("players")
        val players: List<PlayersDetail>,
        @SerializedName("posName")
        val posName: String
    ) {
        /**
         * One entry of players, holding the player, team and stats objects. The null rule for
         * missing keys given above applies to all three.
         */
        data class PlayersDetail(
            @SerializedName("player")
            val player: Player,
            @SerializedName("team")
            val team: Team,
            @SerializedName("stats")
            val stats: Stat,
        ) {
            @Keep
            data class Player(
                @SerializedName("active")
                val active: Int? = null,
                @SerializedName("country")
                val country: String? = null,
                @SerializedName("draftposition")
                val draftposition: Int? = null,
                @SerializedName("draftround")
                val draftround: Int? = null,
                @SerializedName("draftteam")
                val draftteam: Int? = null,
                @SerializedName("draftyear")
                val draftyear: Int? = null,
                @SerializedName("easternspelling")
                val easternspelling: String? = null,
                @SerializedName("firstname")
                val firstname: String? = null,
                @SerializedName("heightspelling")
                val heightspelling: String? = null,
                @SerializedName("initfirstname")
                val initfirstname: String? = null,
                @SerializedName("initlastname")
                val initlastname: String? = null,
                @SerializedName("jersey")
                val jersey: String? = null,
                @SerializedName("lastname")
                val lastname: String? = null,
                @SerializedName("leagueid")
                val leagueid: Int? = null,
                @SerializedName("middlename")
                val middlename: String? = null,
                @SerializedName("nickname")
                val nickname: String? = null,
                @SerializedName("position")
                val position: String? = null,
                @SerializedName("statsname")
                val statsname: String? = null,
                @SerializedName("status")
                val status: String? = null,
                @SerializedName("suffix")
                val suffix: String? = null,
                @SerializedName("userid")
                val userid: String? = null,
                @SerializedName("weightspelling")
                val weightspelling: String? = null,
                @SerializedName("yearspro")
                val yearspro: Int? = null,
            )


            @Keep
            data class Team(
                @SerializedName("city")
                val city: String? = null,
                @SerializedName("conferenceShortTag")
                val conferenceShortTag: String? = null,
                @SerializedName("divisionTag")
                val divisionTag: Any? = null,
                @SerializedName("eastwestname")
                val eastwestname: Any? = null,
                @SerializedName("isEast")
                val isEast: Any? = null,
                @SerializedName("isWest")
                val isWest: Any? = null,
                @SerializedName("leagueid")
                val leagueid: Any? = null,
                @SerializedName("lossesString")
                val lossesString: String? = null,
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("rank")
                val rank: Any? = null,
                @SerializedName("stateProv")
                val stateProv: Any? = null,
                @SerializedName("teamCode")
                val teamCode: String? = null,
                @SerializedName("teamid")
                val teamid: Int? = null,
                @SerializedName("teamname")
                val teamname: String? = null,
                @SerializedName("tricode")
                val tricode: String? = null,
                @SerializedName("winsString")
                val winsString: String? = null
            )

            data class Stat(
                @SerializedName("assists")
                val assists: Int? = null,
                @SerializedName("assistspg")
                val assistspg: Int? = null,
                @SerializedName("assisttoturnoverratio")
                val assisttoturnoverratio: Int? = null,
                @SerializedName("astRank")
                val astRank: Int? = null,
                @SerializedName("blkRank")
                val blkRank: Int? = null,
                @SerializedName("blocks")
                val blocks: Int? = null,
                @SerializedName("blocksagainst")
                val blocksagainst: Int? = null,
                @SerializedName("blockspg")
                val blockspg: Int? = null,
                @SerializedName("defRebRank")
                val defRebRank: Int? = null,
                @SerializedName("defrebs")
                val defrebs: Int? = null,
                @SerializedName("defrebspg")
                val defrebspg: Int? = null,
                @SerializedName("disqualifications")
                val disqualifications: Int? = null,
                @SerializedName("doubledoubles")
                val doubledoubles: Int? = null,
                @SerializedName("effAvgRank")
                val effAvgRank: Int? = null,
                @SerializedName("effRank")
                val effRank: Int? = null,
                @SerializedName("efficiency")
                val efficiency: Int? = null,
                @SerializedName("efficiencyAvgVal")
                val efficiencyAvgVal: Int? = null,
                @SerializedName("ejections")
                val ejections: Int? = null,
                @SerializedName("fga")
                val fga: Int? = null,
                @SerializedName("fgapg")
                val fgapg: Int? = null,
                @SerializedName("fgm")
                val fgm: Int? = null,
                @SerializedName("fgmpg")
                val fgmpg: Int? = null,
                @SerializedName("fgpct")
                val fgpct: Int? = null,
                @SerializedName("fgpctStr")
                val fgpctStr: Any? = null,
                @SerializedName("fgpg")
                val fgpg: Int? = null,
                @SerializedName("flagrantfouls")
                val flagrantfouls: Int? = null,
                @SerializedName("fouls")
                val fouls: Int? = null,
                @SerializedName("foulspg")
                val foulspg: Int? = null,
                @SerializedName("fta")
                val fta: Int? = null,
                @SerializedName("ftapg")
                val ftapg: Int? = null,
                @SerializedName("ftm")
                val ftm: Int? = null,
                @SerializedName("ftmpg")
                val ftmpg: Int? = null,
                @SerializedName("ftpct")
                val ftpct: Int? = null,
                @SerializedName("ftpctStr")
                val ftpctStr: Any? = null,
                @SerializedName("games")
                val games: Int? = null,
                @SerializedName("gamesstarted")
                val gamesstarted: Int? = null,
                @SerializedName("lastSyncApiDateTime")
                val lastSyncApiDateTime: Any? = null,
                @SerializedName("lastupdatedatetime")
                val lastupdatedatetime: Any? = null,
                @SerializedName("lastupdateuser")
                val lastupdateuser: Any? = null,
                @SerializedName("leagueid")
                val leagueid: Any? = null,
                @SerializedName("minRank")
                val minRank: Int? = null,
                @SerializedName("mins")
                val mins: Int? = null,
                @SerializedName("minspg")
                val minspg: Int? = null,
                @SerializedName("offRedRank")
                val offRedRank: Int? = null,
                @SerializedName("offrebs")
                val offrebs: Int? = null,
                @SerializedName("offrebspg")
                val offrebspg: Int? = null,
                @SerializedName("player")
                val player: Any? = null,
                @SerializedName("playerid")
                val playerid: Int? = null,
                @SerializedName("plusminus")
                val plusminus: Int? = null,
                @SerializedName("points")
                val points: Int? = null,
                @SerializedName("pointspg")
                val pointspg: Int? = null,
                @SerializedName("ptsRank")
                val ptsRank: Int? = null,
                @SerializedName("rebRank")
                val rebRank: Int? = null,
                @SerializedName("rebs")
                val rebs: Int? = null,
                @SerializedName("rebspg")
                val rebspg: Int? = null,
                @SerializedName("roundid")
                val roundid: Int? = null,
                @SerializedName("scope")
                val scope: Any? = null,
                @SerializedName("season")
                val season: Int? = null,
                @SerializedName("seasonName")
                val seasonName: Any? = null,
                @SerializedName("seasontype")
                val seasontype: Int? = null,
                @SerializedName("steals")
                val steals: Int? = null,
                @SerializedName("stealspg")
                val stealspg: Int? = null,
                @SerializedName("stlRank")
                val stlRank: Int? = null,
                @SerializedName("team")
                val team: Any? = null,
                @SerializedName("teamid")
                val teamid: Int? = null,
                @SerializedName("technicalfouls")
                val technicalfouls: Int? = null,
                @SerializedName("tovRank")
                val tovRank: Int? = null,
                @SerializedName("tpa")
                val tpa: Int? = null,
                @SerializedName("tpapg")
                val tpapg: Int? = null,
                @SerializedName("tpm")
                val tpm: Int? = null,
                @SerializedName("tpmpg")
                val tpmpg: Int? = null,
                @SerializedName("tppct")
                val tppct: Int? = null,
                @SerializedName("tppctStr")
                val tppctStr: Any? = null,
                @SerializedName("tripledoubles")
                val tripledoubles: Int? = null,
                @SerializedName("turnovers")
                val turnovers: Int? = null,
                @SerializedName("turnoverspg")
                val turnoverspg: Int? = null
            )
        }
    }
}
