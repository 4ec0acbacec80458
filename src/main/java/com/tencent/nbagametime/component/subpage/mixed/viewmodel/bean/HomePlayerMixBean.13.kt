package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

data class HomePlayerMixBean(
    @SerializedName("data")
    private val `data`: Data?,
    @SerializedName("isSuccess")
    private val isSuccess: Boolean?,
    @SerializedName("message")
    private val message: Any?
) {
    /**
     * Gson fills these fields by reflection rather than through this constructor, so a response
     * without "players" or "teamPlayersMap" leaves the field null at runtime despite its non-null
     * type. Kotlin does not check this on construction, so a null check is still needed before
     * use. Making these types nullable would match what Gson can actually produce.
     */
    data class Data(
        @SerializedName("players")
        private val playersDetail: PlayersDetail,
        @SerializedName("teamPlayersMap")
        private val teamPlayersMap: TeamPlayersMap
    ) {
        /**
         * "player" and "team" are nullable, so a player with no team entry still parses.
         */
        data class PlayersDetail(
            @SerializedName("player")
            private val player: Player?,
            @SerializedName("team")
            private val team: Team?
        ) {
            /**
             * These fields are all String?, so Gson also accepts JSON numbers for them and keeps
             * their text. For example, a "weightLBS" of 250 reads as "250" rather than failing. A
             * JSON object or array in any of these keys makes parsing fail.
             */
            data class Player(
                @SerializedName("id")
                private val id: String?,
                @SerializedName("isActive")
                private val isActive: Boolean?,
                @SerializedName("jerseyNo")
                private val jerseyNo: String?,
                @SerializedName("name")
                private val name: String?,
                @SerializedName("playerID")
                private val playerID: String?,
                @SerializedName("position")
                private val position: String?,
                @SerializedName("weightLBS")
                private val weightLBS: String?
            )

            /**
             * "teamID" is a String here, while the stats use an Int "teamid". Comparing the two
             * needs an explicit conversion, and that conversion fails on text that is not a
             * number.
             */
            data class Team(
                @SerializedName("city")
                private val city: String?,
                @SerializedName("name")
                private val name: String?,
                @SerializedName("shortCode")
                private val shortCode: String?,
                @SerializedName("teamID")
                private val teamID: String?
            )

            // A player's season statistics.
            data class Stat(
                @SerializedName("assists")
                private val assists: Int?,
                @SerializedName("assistspg")
                private val assistspg: Int?,
                @SerializedName("assisttoturnoverratio")
                private val assisttoturnoverratio: Int?,
                @SerializedName("astRank")
                private val astRank: Int?,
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
                private val games: Int?,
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
                private val points: Int?,
                @SerializedName("pointspg")
                private val pointspg: Int?,
                @SerializedName("ptsRank")
                private val ptsRank: Int?,
                @SerializedName("rebRank")
                private val rebRank: Int?,
                @SerializedName("rebs")
                private val rebs: Int?,
                @SerializedName("rebspg")
                private val rebspg: Int?,
                @SerializedName("roundid")
                private val roundid: Int?,
                @SerializedName("scope")
                private val scope: Any?,
                @SerializedName("season")
                private val season: Int?,
                @SerializedName("seasonName")
                private val seasonName: Any?,
                @SerializedName("seasontype")
                private val seasontype: Int?,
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
