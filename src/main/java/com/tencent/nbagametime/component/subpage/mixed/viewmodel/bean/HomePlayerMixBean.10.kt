package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

class HomePlayerMixBean {

    class Data {
        /**
         * The empty list is kept only when the key is absent. A JSON null sets the list to null,
         * and single entries may be null too, so readers check both levels.
         */
        var playersDetail: List<PlayersDetail?>? = arrayListOf()

        /**
         * Neither parameter has a default, so there is no no-argument constructor and Gson creates
         * instances without running one. If the JSON lacks "player" or "team", these properties
         * stay null despite their non-null types. Being private does not stop Gson from filling
         * them, since it writes fields by reflection.
         */
        class PlayersDetail(

            @SerializedName("player")
            private val player: Player,

            @SerializedName("team")
            private val team: Team
        ) {

            // The same no-argument constructor rule applies as for Stat: absent keys leave 0 or
            // "", and explicit nulls become null. score is the only fractional number here.
            data class Score(
                @SerializedName("max")
                val max: Int? = 0,
                @SerializedName("min")
                val min: Int? = 0,
                @SerializedName("name")
                val name: String? = "",
                @SerializedName("rank")
                val rank: Int? = 0,
                @SerializedName("rankText")
                val rankText: String? = "", //排名
                @SerializedName("score")
                val score: Double? = 0.0
            )

            // Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson
            // calls it, then overwrites only the keys present in the JSON. Missing keys keep 0 or
            // a fresh Any(), while an explicit JSON null replaces them with null. The Any? fields
            // hold whatever Gson builds for the value, such as a String, a Double or a map. The
            // generated equals compares every property, so two Stats built purely from defaults
            // are unequal: each holds its own Any() instances, which compare by identity.
            data class Stat(
                @SerializedName("assists")
                val assists: Int? = 0,
                @SerializedName("assistspg")
                val assistspg: Int? = 0,
                @SerializedName("assisttoturnoverratio")
                val assisttoturnoverratio: Int? = 0,
                @SerializedName("astRank")
                val astRank: Int? = 0,
                @SerializedName("blkRank")
                val blkRank: Int? = 0,
                @SerializedName("blocks")
                val blocks: Int? = 0,
                @SerializedName("blocksagainst")
                val blocksagainst: Int? = 0,
                @SerializedName("blockspg")
                val blockspg: Int? = 0,
                @SerializedName("defRebRank")
                val defRebRank: Int? = 0,
                @SerializedName("defrebs")
                val defrebs: Int? = 0,
                @SerializedName("defrebspg")
                val defrebspg: Int? = 0,
                @SerializedName("disqualifications")
                val disqualifications: Int? = 0,
                @SerializedName("doubledoubles")
                val doubledoubles: Int? = 0,
                @SerializedName("effAvgRank")
                val effAvgRank: Int? = 0,// 效率值平均排名
                @SerializedName("effRank")
                val effRank: Int? = 0,// 效率值排名
                @SerializedName("efficiency")
                val efficiency: Int? = 0,//效率值
                @SerializedName("efficiencyAvgVal")
                val efficiencyAvgVal: Int? = 0,// 效率值平均
                @SerializedName("ejections")
                private val ejections: Int? = 0,
                @SerializedName("fga")
                private val fga: Int? = 0,
                @SerializedName("fgapg")
                private val fgapg: Int? = 0,
                @SerializedName("fgm")
                private val fgm: Int? = 0,
                @SerializedName("fgmpg")
                private val fgmpg: Int? = 0,
                @SerializedName("fgpct")
                private val fgpct: Int? = 0,
                @SerializedName("fgpctStr")
                private val fgpctStr: Any? = Any(),
                @SerializedName("fgpg")
                private val fgpg: Int? = 0,
                @SerializedName("flagrantfouls")
                private val flagrantfouls: Int? = 0,
                @SerializedName("fouls")
                private val fouls: Int? = 0,
                @SerializedName("foulspg")
                private val foulspg: Int? = 0,
                @SerializedName("fta")
                private val fta: Int? = 0,
                @SerializedName("ftapg")
                private val ftapg: Int? = 0,
                @SerializedName("ftm")
                private val ftm: Int? = 0,
                @SerializedName("ftmpg")
                private val ftmpg: Int? = 0,
                @SerializedName("ftpct")
                private val ftpct: Int? = 0,
                @SerializedName("ftpctStr")
                private val ftpctStr: Any? = Any(),
                @SerializedName("games")
                private val games: Int? = 0,
                @SerializedName("gamesstarted")
                private val gamesstarted: Int? = 0,
                @SerializedName("lastSyncApiDateTime")
                private val lastSyncApiDateTime: Any? = Any(),
                @SerializedName("lastupdatedatetime")
                private val lastupdatedatetime: Any? = Any(),
                @SerializedName("lastupdateuser")
                private val lastupdateuser: Any? = Any(),
                @SerializedName("leagueid")
                private val leagueid: Any? = Any(),
                @SerializedName("minRank")
                private val minRank: Int? = 0,
                @SerializedName("mins")
                private val mins: Int? = 0,
                @SerializedName("minspg")
                private val minspg: Int? = 0,
                @SerializedName("offRedRank")
                private val offRedRank: Int? = 0,
                @SerializedName("offrebs")
                private val offrebs: Int? = 0,
                @SerializedName("offrebspg")
                private val offrebspg: Int? = 0,
                @SerializedName("player")
                private val player: Any? = Any(),
                @SerializedName("playerid")
                private val playerid: Int? = 0,
                @SerializedName("plusminus")
                private val plusminus: Int? = 0,
                @SerializedName("points")
                private val points: Int? = 0,
                @SerializedName("pointspg")
                private val pointspg: Int? = 0,
                @SerializedName("ptsRank")
                private val ptsRank: Int? = 0,
                @SerializedName("rebRank")
                private val rebRank: Int? = 0,
                @SerializedName("rebs")
                private val rebs: Int? = 0,
                @SerializedName("rebspg")
                private val rebspg: Int? = 0,
                @SerializedName("roundid")
                private val roundid: Int? = 0,
                @SerializedName("scope")
                private val scope: Any? = Any(),
                @SerializedName("season")
                private val season: Int? = 0,
                @SerializedName("seasonName")
                private val seasonName: Any? = Any(),
                @SerializedName("seasontype")
                private val seasontype: Int? = 0,
                @SerializedName("steals")
                private val steals: Int? = 0,
                @SerializedName("stealspg")
                private val stealspg: Int? = 0,
                @SerializedName("stlRank")
                private val stlRank: Int? = 0,
                @SerializedName("team")
                private val team: Any? = Any(),
                @SerializedName("teamid")
                private val teamid: Int? = 0,
                @SerializedName("technicalfouls")
                private val technicalfouls: Int? = 0,
                @SerializedName("tovRank")
                private val tovRank: Int? = 0,
                @SerializedName("tpa")
                private val tpa: Int? = 0,
                @SerializedName("tpapg")
                private val tpapg: Int? = 0,
                @SerializedName("tpm")
                private val tpm: Int? = 0,
                @SerializedName("tpmpg")
                private val tpmpg: Int? = 0,
                @SerializedName("tppct")
                private val tppct: Int? = 0,
                @SerializedName("tppctStr")
                private val tppctStr: Any? = Any(),
                @SerializedName("tripledoubles")
                private val tripledoubles: Int? = 0,
                @SerializedName("turnovers")
                private val turnovers: Int? = 0,
                @SerializedName("turnoverspg")
                private val turnoverspg: Int? = 0
            )
        }
    }
}
