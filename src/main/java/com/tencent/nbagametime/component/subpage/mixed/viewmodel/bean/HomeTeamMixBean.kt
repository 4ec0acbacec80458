/*
 * Maps a JSON response into nested Kotlin data classes that Gson fills. The envelope carries a
 * numeric code, a free-form msg and a data block, which groups a game schedule, a news list, a
 * team detail record and video sections. Gson matches each JSON key by its @SerializedName string,
 * so property names may differ from the payload's casing. Because every constructor parameter has
 * a default, Kotlin emits a no-argument constructor that Gson calls. A key missing from the JSON
 * keeps its default, while a key sent as explicit null leaves the property null, so every field
 * needs a null check.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope; code stays 0 when the key is absent. msg is typed Any, so Gson fills it with
 * whatever JSON shape arrives: a String, a Double for numbers, a Boolean, a List, or a Map for
 * objects. The default msg is a fresh Any() that compares by identity, so two beans built from
 * defaults are never equal under the data-class equals.
 */
data class HomeTeamMixBean (
    @SerializedName("code")
    val code: Int? = 0,
    @SerializedName("data")
    val data: Data? = Data(),
    @SerializedName("msg")
    val msg: Any? = Any()
) {
    /**
     * Payload block. Its defaults build an empty object graph, a TeamDetail holding empty
     * Attributes, Standing and Team, so default construction yields empty strings and zeros down
     * the chain rather than null. After parsing, any level can still be null if the server sends
     * null. recentNews defaults to a mutable ArrayList and videoSections to a read-only list, but
     * both are exposed as List.
     */
    data class Data(
        @SerializedName("recentGameSchedule")
        val recentGameSchedule: RecentGameSchedule? = RecentGameSchedule(),
        @SerializedName("recentNews")
        val recentNews: List<RecentNew>? = arrayListOf(),
        @SerializedName("teamDetail")
        val teamDetail: TeamDetail? = TeamDetail(),
        @SerializedName("videoSections")
        val videoSections: List<VideoSection>? = listOf()
    ) {

        data class TeamDetail(
            @SerializedName("attributes")
            val attributes: Attributes? = Attributes(),
            @SerializedName("coaches")
            val coaches: List<Coache>? = listOf(),
            @SerializedName("lastUpdate")
            val lastUpdate: Any? = Any(),
            @SerializedName("scores")
            val scores: List<Score>? = listOf(),
            @SerializedName("standing")
            val standing: Standing? = Standing(),
            @SerializedName("team")
            val team: Team? = Team(),
            // Set locally, not part of the JSON payload
            @Transient
            var color: String? = ""
        ) {
            /**
             * This color comes from the JSON key "color" and is separate from the transient
             * TeamDetail.color, so assigning one leaves the other unchanged. foundedYear defaults
             * to 0, so a 0 reads the same whether the key was absent or sent as 0.
             */
            data class Attributes(
                @SerializedName("color")
                val color: String? = "",
                @SerializedName("foundedYear")
                val foundedYear: Int? = 0,
                @SerializedName("lightLogo")
                val lightLogo: String? = "",
                @SerializedName("logo")
                val logo: String? = "",
                @SerializedName("playerColor")
                val playerColor: String? = "",
                @SerializedName("proLeague")
                val proLeague: String? = ""
            )

            /**
             * One coach entry with camelCase keys that match the property names. type is numeric
             * with a separate typeDesc string, and the date fields stay raw strings with no
             * parsing.
             */
            data class Coache(
                @SerializedName("birthDate")
                val birthDate: String? = "",
                @SerializedName("coachId")
                val coachId: Int? = 0,
                @SerializedName("code")
                val code: String? = "",
                @SerializedName("country")
                val country: String? = "",
                @SerializedName("displayName")
                val displayName: String? = "",
                @SerializedName("firstName")
                val firstName: String? = "",
                @SerializedName("lastName")
                val lastName: String? = "",
                @SerializedName("lastSyncApiDateTime")
                val lastSyncApiDateTime: String? = "",
                @SerializedName("lastUpdateDateTime")
                val lastUpdateDateTime: String? = "",
                @SerializedName("lastUpdateUser")
                val lastUpdateUser: String? = "",
                @SerializedName("school")
                val school: String? = "",
                @SerializedName("schoolType")
                val schoolType: String? = "",
                @SerializedName("type")
                val type: Int? = 0,
                @SerializedName("typeDesc")
                val typeDesc: String? = ""
            )

            /**
             * One entry of TeamDetail.scores. score is a Double while max, min and rank are Int,
             * so a JSON score such as 7.5 keeps its fraction. rankText is a separate string beside
             * the numeric rank.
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
                val rankText: String? = "",
                @SerializedName("score")
                val score: Double? = 0.0
            )

            /**
             * JSON keys here are PascalCase, mapped one by one to camelCase properties. Gson
             * matches names case-sensitively, so a key arriving as "confrank" instead of
             * "Confrank" would leave confrank at its default. Most fields are paired Int win and
             * loss counts. confgamebehind, divgamebehind and winpct are Double, so a value such as
             * 1.5 survives. Streaks, last-10 records and winsAndLosses are kept as the server's
             * strings, not recomputed from the counts.
             */
            data class Standing(
                @SerializedName("Aheadathalfloss")
                val aheadathalfloss: Int? = 0,
                @SerializedName("Aheadathalfwin")
                val aheadathalfwin: Int? = 0,
                @SerializedName("Aheadatthirdloss")
                val aheadatthirdloss: Int? = 0,
                @SerializedName("Aheadatthirdwin")
                val aheadatthirdwin: Int? = 0,
                @SerializedName("Behindathalfloss")
                val behindathalfloss: Int? = 0,
                @SerializedName("Behindathalfwin")
                val behindathalfwin: Int? = 0,
                @SerializedName("Behindatthirdloss")
                val behindatthirdloss: Int? = 0,
                @SerializedName("Behindatthirdwin")
                val behindatthirdwin: Int? = 0,
                @SerializedName("Clinched")
                val clinched: String? = "",
                @SerializedName("ConfRankDesc")
                val confRankDesc: String? = "",
                @SerializedName("Confgamebehind")
                val confgamebehind: Double? = 0.0,
                @SerializedName("Confloss")
                val confloss: Int? = 0,
                @SerializedName("Confrank")
                val confrank: Int? = 0,
                @SerializedName("Confwin")
                val confwin: Int? = 0,
                @SerializedName("DivRankDesc")
                val divRankDesc: String? = "",
                @SerializedName("Divgamebehind")
                val divgamebehind: Double? = 0.0,
                @SerializedName("Divloss")
                val divloss: Int? = 0,
                @SerializedName("Divrank")
                val divrank: Int? = 0,
                @SerializedName("Divwin")
                val divwin: Int? = 0,
                @SerializedName("Fewerturnoversloss")
                val fewerturnoversloss: Int? = 0,
                @SerializedName("Fewerturnoverswin")
                val fewerturnoverswin: Int? = 0,
                @SerializedName("Homeloss")
                val homeloss: Int? = 0,
                @SerializedName("Homestreak")
                val homestreak: String? = "",
                @SerializedName("Homewin")
                val homewin: Int? = 0,
                @SerializedName("Last10")
                val last10: String? = "",
                @SerializedName("Last10home")
                val last10home: String? = "",
                @SerializedName("Last10road")
                val last10road: String? = "",
                @SerializedName("LastSyncApiDateTime")
                val lastSyncApiDateTime: String? = "",
                @SerializedName("Lastupdatedatetime")
                val lastupdatedatetime: String? = "",
                @SerializedName("Lastupdateuser")
                val lastupdateuser: String? = "",
                @SerializedName("Leadinfgpctloss")
                val leadinfgpctloss: Int? = 0,
                @SerializedName("Leadinfgpctwin")
                val leadinfgpctwin: Int? = 0,
                @SerializedName("Leadinrebloss")
                val leadinrebloss: Int? = 0,
                @SerializedName("Leadinrebwin")
                val leadinrebwin: Int? = 0,
                @SerializedName("Leagueid")
                val leagueid: String? = "",
                @SerializedName("LoseStreakDesc")
                val loseStreakDesc: String? = "",
                @SerializedName("Losestreak")
                val losestreak: String? = "",
                @SerializedName("Losses")
                val losses: Int? = 0,
                @SerializedName("Oppover500loss")
                val oppover500loss: Int? = 0,
                @SerializedName("Oppover500win")
                val oppover500win: Int? = 0,
                @SerializedName("Oppscore100plusloss")
                val oppscore100plusloss: Int? = 0,
                @SerializedName("Oppscore100pluswin")
                val oppscore100pluswin: Int? = 0,
                @SerializedName("Otloss")
                val otloss: Int? = 0,
                @SerializedName("Otwin")
                val otwin: Int? = 0,
                @SerializedName("Roadloss")
                val roadloss: Int? = 0,
                @SerializedName("Roadstreak")
                val roadstreak: String? = "",
                @SerializedName("Roadwin")
                val roadwin: Int? = 0,
                @SerializedName("Score100plusloss")
                val score100plusloss: Int? = 0,
                @SerializedName("Score100pluswin")
                val score100pluswin: Int? = 0,
                @SerializedName("Season")
                val season: Int? = 0,
                @SerializedName("Seasontype")
                val seasontype: Int? = 0,
                @SerializedName("Streak")
                val streak: String? = "",
                @SerializedName("StreakDesc")
                val streakDesc: String? = "",
                @SerializedName("Teamid")
                val teamid: Int? = 0,
                @SerializedName("Tenptsormoreloss")
                val tenptsormoreloss: Int? = 0,
                @SerializedName("Tenptsormorewin")
                val tenptsormorewin: Int? = 0,
                @SerializedName("Threeptsorlessloss")
                val threeptsorlessloss: Int? = 0,
                @SerializedName("Threeptsorlesswin")
                val threeptsorlesswin: Int? = 0,
                @SerializedName("Tiedathalfloss")
                val tiedathalfloss: Int? = 0,
                @SerializedName("Tiedathalfwin")
                val tiedathalfwin: Int? = 0,
                @SerializedName("Tiedatthirdloss")
                val tiedatthirdloss: Int? = 0,
                @SerializedName("Tiedatthirdwin")
                val tiedatthirdwin: Int? = 0,
                @SerializedName("WinStreakDesc")
                val winStreakDesc: String? = "",
                @SerializedName("Winpct")
                val winpct: Double? = 0.0,
                @SerializedName("Wins")
                val wins: Int? = 0,
                @SerializedName("WinsAndLosses")
                val winsAndLosses: String? = "",
                @SerializedName("Winstreak")
                val winstreak: String? = ""
            )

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
        }

        /**
         * Snake_case keys such as "first_name" are mapped to camelCase properties. playerId and
         * teamId are Strings, unlike the Int ids in Team and Standing, so comparing them needs a
         * conversion. createdAt, updatedAt, newsId and sourceVID are typed Any and take whatever
         * JSON type arrives.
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
    }
}
