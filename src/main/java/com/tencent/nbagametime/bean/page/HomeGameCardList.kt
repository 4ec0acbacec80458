/*
 * Models the home screen's game card list response as Gson-mapped data classes and compares lists
 * of those cards. The outer object holds a status code, a message and a wrapper with the card list
 * and a stub URL. Each card (SectionData) holds nullable team, game, play-by-play, player and
 * video sub-objects, plus a Status filter value. The companion functions compare two card lists
 * position by position, looking only at a chosen set of fields, so callers can tell whether a new
 * list differs in anything those fields cover.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import com.midavel.data_treating.protocol.ReportTagProvider

data class HomeGameCardList(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("data")
    val data: WrapperSectionData? = null,
    @SerializedName("msg")
    val msg: String? = null,
    var jsonString:String? = null
) {
    /**
     * Without annotations, Gson matches these by their property names, so a missing "cardList" key
     * leaves cardList null rather than empty.
     */
    data class WrapperSectionData(
        val cardList: ArrayList<SectionData>? = null,
        val stubUrl: String? = null
    )
    data class SectionData(
        @SerializedName("awayTeam")
        var awayTeam:    AwayTeam? = null,
        @SerializedName("game")
        var game: Game? = null,
        @SerializedName("homeTeam")
        var homeTeam: HomeTeam? = null,
        @SerializedName("playbyplay")
        var playbyplay:                       Playbyplay? = null,
        @SerializedName("player")
        var player:                           Player? = null,
        @SerializedName("teamValid")
        val teamValid:                        Boolean? = null,
        @SerializedName("video")
        var video: Video? = null,
        @SerializedName("voteEnable")
        val voteEnable:                       Boolean? = null,
        var status: Status? = null,
        var status_value:String? = "",
        @Transient
        var index : Int = 0
    ): ReportTagProvider {
        /**
         * Adds nothing of its own and returns the result of ReportTagProvider's default
         * getReportTag.
         */
        override fun getReportTag(): String {
            return super.getReportTag()
        }

        /**
         * isSameSectionData reads logo, name, color, score, follow and id from this class. The
         * other fields, such as wins and losses, never affect that comparison.
         */
        data class AwayTeam(
            @SerializedName("abbr")
            var abbr:             String? = null,
            @SerializedName("city")
            val city:             String? = null,
            @SerializedName("color")
            var color:            String? = null,
            @SerializedName("country")
            val country:          String? = null,
            @SerializedName("id")
            var id:               Int? = null,
            @SerializedName("logo")
            var logo:             String? = null,
            @SerializedName("losses")
            val losses:           Int? = null,
            @SerializedName("name")
            var name:             String? = null,
            @SerializedName("score")
            var score:            Int? = null,
            @SerializedName("totalWins")
            val totalWins:        Int? = null,
            @SerializedName("wins")
            val wins:             Int? = null,
            @SerializedName("follow")
            var follow:           Boolean? = null
        )
        /**
         * Only startTime, periodText, gameClock and statusDesc take part in isSameSectionData.
         * Here status is a raw Int from JSON and has no link to the card's Status enum field.
         */
        data class Game(
            @SerializedName("arenaName")
            var arenaName:            String? = null,
            @SerializedName("dateTimeUtc")
            val dateTimeUtc:          String? = null,
            @SerializedName("gameClock")
            var gameClock:            String? = null,
            @SerializedName("gameLength")
            val gameLength:           String? = null,
            @SerializedName("hasLineUp")
            val hasLineUp:            Boolean? = null,
            @SerializedName("hasTotalWins")
            val hasTotalWins:         Boolean? = null,
            @SerializedName("id")
            val id:                   String? = null,
            @SerializedName("leagueId")
            val leagueId:             String? = null,
            @SerializedName("period")
            val period:               Int? = null,
            @SerializedName("periodText")
            val periodText:           String? = null,
            @SerializedName("scheduleCode")
            val scheduleCode:         String? = null,
            @SerializedName("season")
            val season:               Int? = null,
            @SerializedName("seasonName")
            val seasonName:           String? = null,
            @SerializedName("seasonType")
            val seasonType:           Int? = null,
            @SerializedName("startDate")
            val startDate:            String? = null,
            @SerializedName("startTime")
            val startTime:            String? = null,
            @SerializedName("status")
            var status:               Int? = null,
            @SerializedName("statusDesc")
            val statusDesc:           String? = null,
            @SerializedName("statusText")
            val statusText:           String? = null,
            @SerializedName("tbd")
            val tbd:                  Boolean? = null
        )
        /**
         * Has the same shape as AwayTeam but is a separate type, so a value of one cannot be
         * assigned to the other.
         */
        data class HomeTeam(
            @SerializedName("abbr")
            var abbr:                 String? = null,
            @SerializedName("city")
            val city:                 String? = null,
            @SerializedName("color")
            var color:                String? = null,
            @SerializedName("country")
            val country:              String? = null,
            @SerializedName("id")
            var id:                   Int? = null,
            @SerializedName("logo")
            var logo:                 String? = null,
            @SerializedName("losses")
            val losses:               Int? = null,
            @SerializedName("name")
            var name:                 String? = null,
            @SerializedName("score")
            var score:                Int? = null,
            @SerializedName("totalWins")
            val totalWins:            Int? = null,
            @SerializedName("wins")
            val wins:                 Int? = null,
            @SerializedName("follow")
            var follow:               Boolean? = null
        )
        /**
         * isSameSectionData compares only desc and teamId from this class, so two plays with
         * different scores but the same text and team count as the same.
         */
        data class Playbyplay(
            @SerializedName("actiontype")
            val actiontype:           Int? = null,
            @SerializedName("awayscore")
            val awayscore:            Int? = null,
            @SerializedName("desc")
            val desc:                 String? = null,
            @SerializedName("descEn")
            val descEn:               String? = null,
            @SerializedName("eventNo")
            val eventNo:              Int? = null,
            @SerializedName("gameClock")
            val gameClock:            String? = null,
            @SerializedName("gameId")
            val gameId:               String? = null,
            @SerializedName("homescore")
            val homescore:            Int? = null,
            @SerializedName("locationX")
            val locationX:            Int? = null,
            @SerializedName("locationY")
            val locationY:            Int? = null,
            @SerializedName("messageType")
            val messageType:          Int? = null,
            @SerializedName("offensiveteamId")
            val offensiveteamId:      Int? = null,
            @SerializedName("option1")
            val option1:              Int? = null,
            @SerializedName("pbporder")
            val pbporder:             Int? = null,
            @SerializedName("period")
            val period:               Int? = null,
            @SerializedName("playerId")
            val playerId:             Int? = null,
            @SerializedName("statvalue")
            val statvalue:            Int? = null,
            @SerializedName("teamId")
            val teamId:               Int? = null
        )
        /**
         * The JSON key "img" maps to the property image. Of these fields, only lastName affects
         * the card comparison.
         */
        data class Player(
            @SerializedName("firstName")
            val firstName:        String? = null,
            @SerializedName("id")
            val id:               Int? = null,
            @SerializedName("img")
            var image:            String? = null,
            @SerializedName("lastName")
            var lastName:         String? = null,
            @SerializedName("teamId")
            val teamId:           Int? = null
        )
        /**
         * Unlike the other nested classes, editor, gameId, vid, newId, vtype and tabTag have no
         * defaults, so code that constructs a Video directly must pass all six. Only thumbnail,
         * title and url are used in the card comparison.
         */
        data class Video(
            @SerializedName("thumbnail")
            var thumbnail:            String? = null,
            @SerializedName("title")
            var title:                String? = null,
            @SerializedName("url")
            var url:                  String? = null,
            @SerializedName("publishTime")
            var publishTime:          String? = null,
            var duration:                String? = null,
            var editor:                  String?,
            var gameId:                  String?,
            var vid:                     String?,
            var newId:                   String?,
            @SerializedName("vtype")
            var vtype:                   String?,
            var tabTag:               String?
        )
    }

    /**
     * Each constant carries a lowercase string form in type.
     */
    enum class Status(var type: String) {
        ALL("all"),
        FOLLOWED("followed"),
        ONGOING("ongoing"),
        UPCOMING("upcoming"),
        FINISHED("finished"),
    }

    companion object {

        /**
         * Compares the two lists by position, so the same cards in a different order give false.
         * Two empty lists also give false, because of the empty check, even though they have equal
         * contents. For example, [A, B] against [A, B2], where B2 differs from B only in
         * homeTeam.score (98 against 100), returns false at index 1.
         */
        fun isSameSectionDataList(sec1: List<SectionData>, sec2: List<SectionData>): Boolean {
            if (sec1.isEmpty() || sec2.isEmpty()) {
                return false
            } else {
                if (sec1.size != sec2.size) {
                    return false
                }
                // i walks sec2 in step with the loop over sec1. The size check above keeps sec2[i]
                // in range.
                var i = 0
                for (data in sec1) {
                    if (!isSameSectionData(data, sec2[i])) {
                        return false
                    }
                    i++
                }
            }
            return true
        }

        /**
         * Checks 22 fields through safe calls and stops at the first mismatch. A sub-object that
         * is null on both sides matches. A null sub-object also matches one whose compared fields
         * are all null, since both sides yield null. Fields not listed here, such as game.status,
         * game.id, status and index, are ignored, so two cards that differ only in those count as
         * the same. The data class equals would instead compare every property, index included.
         */
        fun isSameSectionData(sec1: SectionData, sec2: SectionData): Boolean {
            return sec1.homeTeam?.logo == sec2.homeTeam?.logo &&
                    sec1.awayTeam?.logo == sec2.awayTeam?.logo &&
                    sec1.homeTeam?.name == sec2.homeTeam?.name &&
                    sec1.awayTeam?.name == sec2.awayTeam?.name &&
                    sec1.game?.startTime == sec2.game?.startTime &&
                    sec1.homeTeam?.color == sec2.homeTeam?.color &&
                    sec1.awayTeam?.color == sec2.awayTeam?.color &&
                    sec1.video?.thumbnail == sec2.video?.thumbnail &&
                    sec1.video?.title == sec2.video?.title &&
                    sec1.game?.periodText == sec2.game?.periodText &&
                    sec1.game?.gameClock == sec2.game?.gameClock &&
                    sec1.homeTeam?.score == sec2.homeTeam?.score &&
                    sec1.awayTeam?.score == sec2.awayTeam?.score &&
                    sec1.game?.statusDesc == sec2.game?.statusDesc &&
                    sec1.homeTeam?.follow == sec2.homeTeam?.follow &&
                    sec1.awayTeam?.follow == sec2.awayTeam?.follow &&
                    sec1.video?.url == sec2.video?.url &&
                    sec1.player?.lastName == sec2.player?.lastName &&
                    sec1.playbyplay?.desc == sec2.playbyplay?.desc &&
                    sec1.playbyplay?.teamId == sec2.playbyplay?.teamId &&
                    sec1.homeTeam?.id == sec2.homeTeam?.id &&
                    sec1.awayTeam?.id == sec2.awayTeam?.id
        }
    }
}
