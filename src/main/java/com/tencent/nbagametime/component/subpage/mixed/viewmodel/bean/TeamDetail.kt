/*
 * Holds one team's detail response as Gson maps it from JSON: the outer TeamDetail carries the
 * team identity, branding attributes, coaching staff, score rankings and a standings record, each
 * as a nested data class. Gson fills fields by reflection. It matches JSON keys to @SerializedName
 * values where they are given, and to the raw property names in Team and Scores, which have no
 * annotations. Classes whose every constructor parameter has a default get a no-argument JVM
 * constructor, so absent keys keep those defaults. Team and Scores have no such constructor, so
 * their absent keys stay null. The two @Transient properties are skipped by Gson and, being var,
 * can be assigned after parsing.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson starts from
 * these values: an empty Attributes, empty lists, and null standing and team. lastUpdate is typed
 * Any, so Gson builds it with its generic object adapter, giving a map, list, Double, String or
 * Boolean depending on the JSON. The plain Any() default remains only when the key is absent.
 * color and followed become transient fields, which Gson's default exclusion skips both when
 * reading and writing, so they hold "" and false until code assigns them.
 */
data class TeamDetail(
    @SerializedName("attributes")
    val attributes: Attributes? = Attributes(),
    @SerializedName("coaches")
    val coaches: List<Coache>? = emptyList(),
    @SerializedName("lastUpdate")
    val lastUpdate: Any? = Any(),
    @SerializedName("scores")
    val scores: List<Scores>? = emptyList(),
    @SerializedName("standing")
    val standing: Standing? = null,
    @SerializedName("team")
    val team: Team? = null,
    @Transient
    var color: String? = "",
    @Transient
    var followed: Boolean? = false
) {
    data class Team(
        val Season: String?,
        val Leagueid: String?,
        val TeamID: String?,
        val Name: String?,
        val Abbr: String?,
        val Code: String?,
        val Arenaname: String?,
        val City: String?,
        val Country: String?,
        val Conference: String?,
        val Division: String?,
        val State: String?,
        val Stateabbr: String?,
        val IstGroup: String?,
        val Lastupdateuser: String?,
        val Lastupdatedatetime: String?,
        val LastSyncApiDateTime: String?
    )

    /**
     * The JSON keys are lower camel case and equal the property names. Absent keys keep the
     * defaults, "" for strings and 0 for foundedYear, so a missing logo reads as an empty string
     * rather than null. An explicit JSON null still stores null, because these are boxed types.
     * When the whole attributes key is absent, the outer default gives this same all-empty
     * instance.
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
     * The JSON keys are capitalised while the properties are not. Properties can be renamed
     * freely, but the annotation strings must stay as they are. Int fields reject fractional
     * values such as 1.5 with a parse error, so only winpct and the games-behind fields may
     * carry decimals. Unlike Team.Season, season here is an Int.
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

    /**
     * One coaching-staff entry; Gson adds the entries to the list in JSON order. type is a numeric
     * code, and its text form arrives separately in typeDesc. birthDate and the timestamps stay
     * raw strings, with no date parsing done here.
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
     * Like Team, this class has no annotations and no defaults, so keys must equal the property
     * names and missing ones stay null. Every field is a String, so a numeric JSON value such as
     * 98.5 is kept as the text "98.5" rather than rejected. Any comparison of score against max or
     * min has to parse the strings first.
     */
    data class Scores(
        val name: String?,
        val score: String?,
        val rank: String?,
        val rankText: String?,
        val max: String?,
        val min: String?
    )
}
