/*
 * Describes the JSON shape of a home-page player response for Gson, as nested Kotlin classes whose
 * fields take their JSON keys from @SerializedName. Parsing starts at HomePlayerMixBean, goes into
 * data, then into other_video and its user. PlayersDetail and Ext are further nested shapes
 * declared inside those classes. Every primary-constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor, which Gson uses: a key missing from the JSON keeps its
 * default, but a key sent as explicit null sets the field to null. The classes hold no logic, and
 * two locally set flags on PlayersDetail are kept out of JSON.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Root of the response. It is a plain class rather than a data class, so equality is by reference.
 * data defaults to an empty Data, so a response without the "data" key still has a non-null data,
 * while "data": null leaves it null.
 */
class HomePlayerMixBean(
    @SerializedName("data") val data: Data? = Data()
) {
    /**
     * Carries only the other_video object, and otherVideo is a var, so it can be replaced after
     * parsing. PlayersDetail is nested here as a type but is not a field of Data, so parsing a
     * HomePlayerMixBean never produces one.
     */
    data class Data(
        @SerializedName("other_video")
        var otherVideo: OtherVideo? = OtherVideo()
    ) {

        data class PlayersDetail(
            @SerializedName("lastUpdate") val lastUpdate: Any? = Any(),
            @SerializedName("player") val player: Player? = Player(),
            @SerializedName("roster") val roster: Roster? = Roster(),
            @SerializedName("scores") val scores: List<Score>? = listOf(),
            @SerializedName("stat") val stat: Stat? = Stat(),
            @SerializedName("team") val team: Team? = Team(),
            @SerializedName("teamAttributes") val teamAttributes: TeamAttributes? = TeamAttributes(),
            // Not part of the JSON payload; set locally
            @Transient
            var color: String? = "",
            @Transient
            var followed: Boolean? = false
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
                @SerializedName("playerid")
                val playerid: String? = null,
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

            /**
             * Keys are matched case-sensitively, so "Jerseyno" and "Position" must arrive with
             * exactly that capitalization; a payload key "jerseyno" would leave jerseyno at "".
             * height, heightMetricStr, heightmetric and the sync, update and league fields are
             * Any?, so Gson fills them with whatever JSON type arrives, and a number 206 becomes
             * the Double 206.0. When a key is absent, its field keeps a fresh Any(), which makes
             * two default Rosters unequal. half_photo and full_photo use snake_case keys, unlike
             * the rest of this class.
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

            /**
             * One entry of PlayersDetail.scores. rank is numeric and rankText carries the ranking
             * as text. score is a Double, so unlike the Int fields it accepts a fractional JSON
             * number such as 7.5.
             */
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

            /**
             * Season statistics, mixing totals (assists, blocks) with fields suffixed pg and
             * several ...Rank values. The first seventeen properties, through efficiencyAvgVal,
             * are public. From ejections on they are private, so code outside the class cannot
             * read them, yet Gson still fills them by reflection, and they still take part in the
             * generated equals, hashCode and toString. The Any? fields (fgpctStr, ftpctStr,
             * tppctStr, player, team, scope, seasonName and the sync and update fields) default to
             * fresh Any() objects, so Stat() == Stat() is false.
             */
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

            /**
             * Team styling. logo, lightLogo, color and playerColor default to "" and proLeague to
             * null. A missing key leaves "" but an explicit JSON null leaves null, so callers must
             * treat both as empty. This color comes from JSON and is separate from the transient
             * PlayersDetail.color.
             */
            data class TeamAttributes(
                @SerializedName("foundedYear")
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


        /**
         * The other_video object. As a plain class its equality is by reference. All four
         * properties are private, so code outside the class cannot read id, newsId, playerId or
         * user, though Gson still sets them reflectively. user defaults to an empty User when the
         * key is absent, but becomes null if the JSON sends null.
         */
        class OtherVideo(
            @SerializedName("id")
            private val id: Int? = 0,
            @SerializedName("news_id")
            private val newsId: String? = "",
            @SerializedName("player_id")
            private val playerId: Int? = 0,
            @SerializedName("user")
            private val user: User? = User()
        ) {


            /**
             * The user inside other_video. Every field defaults to "" or 0, so a missing key
             * yields an empty nickname or avatar and a zero id. type and userRelation are plain
             * Int codes that this file does not interpret.
             */
            data class User(
                @SerializedName("avatar")
                val avatar: String? = "",
                @SerializedName("id")
                val id: Int? = 0,
                @SerializedName("nickname")
                val nickname: String? = "",
                @SerializedName("type")
                val type: Int? = 0,
                @SerializedName("userRelation")
                val userRelation: Int? = 0
            )

            /**
             * Has no fields of its own and only groups the nested shapes Player and Team, which
             * use snake_case keys and String ids, unlike PlayersDetail's classes. Their names
             * clash with PlayersDetail.Player and PlayersDetail.Team, so code using both must
             * qualify them, for example Ext.Player.
             */
            class Ext {
                /**
                 * player_id and team_id are Strings defaulting to "". createdAt, updatedAt, newsId
                 * and sourceVID are Any? defaulting to fresh Any() objects, so two instances
                 * compare equal only when all of those keys were present in the JSON with equal
                 * values.
                 */
                data class Player(
                    @SerializedName("createdAt")
                    val createdAt: Any? = Any(),
                    @SerializedName("first_name")
                    val firstName: String? = "",
                    @SerializedName("last_name")
                    val lastName: String? = "",
                    @SerializedName("newsId")
                    val newsId: Any? = Any(),
                    @SerializedName("player_code")
                    val playerCode: String? = "",
                    @SerializedName("player_id")
                    val playerId: String? = "",
                    @SerializedName("sourceVID")
                    val sourceVID: Any? = Any(),
                    @SerializedName("team_id")
                    val teamId: String? = "",
                    @SerializedName("updatedAt")
                    val updatedAt: Any? = Any()
                )

                /**
                 * Shares createdAt, updatedAt, newsId and sourceVID with Ext.Player, and these
                 * follow the same equality rule. team_abbr, team_id and team_name are Strings
                 * defaulting to "".
                 */
                data class Team(
                    @SerializedName("createdAt")
                    val createdAt: Any? = Any(),
                    @SerializedName("newsId")
                    val newsId: Any? = Any(),
                    @SerializedName("sourceVID")
                    val sourceVID: Any? = Any(),
                    @SerializedName("team_abbr")
                    val teamAbbr: String? = "",
                    @SerializedName("team_id")
                    val teamId: String? = "",
                    @SerializedName("team_name")
                    val teamName: String? = "",
                    @SerializedName("updatedAt")
                    val updatedAt: Any? = Any()
                )
            }
        }
    }
}
