package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

data class HomePlayerMixBean(
    @SerializedName("data")
    private val `data`: Data,
    @SerializedName("msg")
    private val msg: String,
    @SerializedName("status")
    private val status: Int
) {

    /**
     * playersDetail may be absent, so callers must handle null as well as an empty list.
     */
    data class Data(
        @SerializedName("gameId")
        private val gameId: Int,
        @SerializedName("player")
        private val player: Any?,
        @SerializedName("playersDetail")
        private val playersDetail: List<PlayersDetail>?,
        @SerializedName("stat")
        private val stat: Any?
    ) {

        /**
         * One entry of playersDetail. As with Data, a missing "player" or "team" key leaves that
         * non-null property null.
         */
        data class PlayersDetail(
            @SerializedName("player")
            private val player: Player,
            @SerializedName("team")
            private val team: Team,
            @SerializedName("vsTeam")
            private val vsTeam: Any?,
            @SerializedName("stat")
            private val stat: Stat?
        ) {

            /**
             * Not every parameter has a default, so Kotlin adds no no-arg constructor and Gson
             * creates the object without calling this constructor. The "= 0" defaults therefore
             * apply only when the class is built from Kotlin code. After parsing, a missing key
             * always leaves its field null.
             */
            data class Stat(
                @SerializedName("assists")
                private val assists: Int?,
                @SerializedName("assistspg")
                private val assistspg: Int?,
                @SerializedName("assisttoturnoverratio")
                private val assisttoturnoverratio: Int?,
                @SerializedName("astRank")
                private val astRank: Int? = 0,
                @SerializedName("blkRank")
                private val blkRank: Int?,
                @SerializedName("blocks")
                private val blocks: Int?,
                @SerializedName("blocksagainst")
                private val blocksagainst: Int?,
                @SerializedName("blockspg")
                private val blockspg: Int?,
                @SerializedName("defRebRank")
                private val defRebRank: Int?,
                @SerializedName("defrebs")
                private val defrebs: Int?,
                @SerializedName("defrebspg")
                private val defrebspg: Int?,
                @SerializedName("disqualifications")
                private val disqualifications: Int?,
                @SerializedName("doubledoubles")
                private val doubledoubles: Int?,
                @SerializedName("effAvgRank")
                private val effAvgRank: Int?,
                @SerializedName("effRank")
                private val effRank: Int?,
                @SerializedName("efficiency")
                private val efficiency: Int?,
                @SerializedName("efficiencyAvgVal")
                private val efficiencyAvgVal: Int?,
                @SerializedName("ejections")
                private val ejections: Int?,
                @SerializedName("fga")
                private val fga: Int?,
                @SerializedName("fgapg")
                private val fgapg: Int?,
                @SerializedName("fgm")
                private val fgm: Int?,
                @SerializedName("fgmpg")
                private val fgmpg: Int?,
                @SerializedName("fgpct")
                private val fgpct: Int?,
                @SerializedName("fgpctStr")
                private val fgpctStr: Any?,
                @SerializedName("fgpg")
                private val fgpg: Int?,
                @SerializedName("flagrantfouls")
                private val flagrantfouls: Int?,
                @SerializedName("fouls")
                private val fouls: Int?,
                @SerializedName("foulspg")
                private val foulspg: Int?,
                @SerializedName("fta")
                private val fta: Int?,
                @SerializedName("ftapg")
                private val ftapg: Int?,
                @SerializedName("ftm")
                private val ftm: Int?,
                @SerializedName("ftmpg")
                private val ftmpg: Int?,
                @SerializedName("ftpct")
                private val ftpct: Int?,
                @SerializedName("ftpctStr")
                private val ftpctStr: Any?,
                @SerializedName("games")
                private val games: Int? = 0,
                @SerializedName("gamesstarted")
                private val gamesstarted: Int?,
                @SerializedName("lastSyncApiDateTime")
                private val lastSyncApiDateTime: Any?,
                @SerializedName("lastupdatedatetime")
                private val lastupdatedatetime: Any?,
                @SerializedName("lastupdateuser")
                private val lastupdateuser: Any?,
                @SerializedName("leagueid")
                private val leagueid: Any?,
                @SerializedName("minRank")
                private val minRank: Int?,
                @SerializedName("mins")
                private val mins: Int?,
                @SerializedName("minspg")
                private val minspg: Int?,
                @SerializedName("offRedRank")
                private val offRedRank: Int?,
                @SerializedName("offrebs")
                private val offrebs: Int?,
                @SerializedName("offrebspg")
                private val offrebspg: Int?,
                @SerializedName("player")
                private val player: Any?,
                @SerializedName("playerid")
                private val playerid: Int?,
                @SerializedName("plusminus")
                private val plusminus: Int?,
                @SerializedName("points")
                private val points: Int? = 0,
                @SerializedName("pointspg")
                private val pointspg: Int? = 0,
                @SerializedName("ptsRank")
                private val ptsRank: Int?,
                @SerializedName("rebRank")
                private val rebRank: Int?,
                @SerializedName("rebs")
                private val rebs: Int? = 0,
                @SerializedName("rebspg")
                private val rebspg: Int? = 0,
                @SerializedName("roundid")
                private val roundid: Int?,
                @SerializedName("scope")
                private val scope: Any?,
                @SerializedName("season")
                private val season: Int? = 0,
                @SerializedName("seasonName")
                private val seasonName: Any?,
                @SerializedName("seasontype")
                private val seasontype: Int? = 0,
                @SerializedName("steals")
                private val steals: Int?,
                @SerializedName("stealspg")
                private val stealspg: Int?,
                @SerializedName("stlRank")
                private val stlRank: Int?,
                @SerializedName("team")
                private val team: Any?,
                @SerializedName("teamid")
                private val teamid: Int?,
                @SerializedName("technicalfouls")
                private val technicalfouls: Int?,
                @SerializedName("tovRank")
                private val tovRank: Int?,
                @SerializedName("tpa")
                private val tpa: Int?,
                @SerializedName("tpapg")
                private val tpapg: Int?,
                @SerializedName("tpm")
                private val tpm: Int?,
                @SerializedName("tpmpg")
                private val tpmpg: Int?,
                @SerializedName("tppct")
                private val tppct: Int?,
                @SerializedName("tppctStr")
                private val tppctStr: Any?,
                @SerializedName("tripledoubles")
                private val tripledoubles: Int?,
                @SerializedName("turnovers")
                private val turnovers: Int?,
                @SerializedName("turnoverspg")
                private val turnoverspg: Int?
            )
        }
    }
}
