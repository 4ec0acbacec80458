/*
 * Adapts a game preview service model to GameInfoData, with the away team on the left and the home
 * team on the right. Most values are copied once at construction, so they do not follow later
 * changes to info, and any missing nested field becomes an empty string. Start date, start hour
 * and web URL are instead computed from info on every read.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.GamePreviewServiceModel
import com.midavel.sib.models.Season

class GamePreviewInfo(val info: GamePreviewServiceModel) : GameInfoData {
    override val leftId: String = info.awayTeam?.profile?.id ?: ""
    override val leftName: String = info.awayTeam?.profile?.name ?: ""
    override val leftCode: String = info.awayTeam?.profile?.code ?: ""
    /**
     * Scores become text, so an away score of 102 becomes "102", while a missing boxscore or score
     * gives an empty string.
     */
    override val leftGoal: String = info.boxscore?.awayScore?.toString() ?: ""
    /**
     * Id and abbreviation may both be null here and are passed to the logo lookup unchanged.
     */
    override val leftBadge: String = NbaSdkResUtils.teamIdToLogo(info.awayTeam?.profile?.id, info.awayTeam?.profile?.abbr)

    override val rightId: String = info.homeTeam?.profile?.id ?: ""
    override val rightName: String = info.homeTeam?.profile?.name ?: ""
    override val rightCode: String = info.homeTeam?.profile?.code ?: ""
    override val rightGoal: String = info.boxscore?.homeScore?.toString() ?: ""
    override val rightBadge: String = NbaSdkResUtils.teamIdToLogo(info.homeTeam?.profile?.id, info.homeTeam?.profile?.abbr)

    override val gameId: String = info.profile?.gameId ?: ""
    override val venue: String = info.profile?.arenaName ?: ""
    override val gameStatusDesc: String = info.boxscore?.statusDesc ?: ""
    override val gameStatus: String = info.boxscore?.status ?: ""
    override val matchPeriod: String = info.boxscore?.period ?: ""
    override val quarterDesc: String = info.boxscore?.periodCLock ?: ""
    override val leftWins: String = info.awayTeam?.standing?.wins?.toString() ?: ""
    override val rightWins: String = info.homeTeam?.standing?.wins?.toString() ?: ""
    override val leftLosses: String = info.awayTeam?.standing?.losses?.toString() ?: ""
    override val rightLosses: String = info.homeTeam?.standing?.losses?.toString() ?: ""
    override val video: String = ""
    /**
     * Fixed values that are not read from info.
     */
    override val isCctv: String = "1"
    override val isPay: String = "1"
    override val ifTabVideo: String = "0"
    override val targetId: String = "targetId"
    override val hasLiveText: String = "1"
    override val guess: Int = 1
    override val jumpApp: String = ""
    override val deepLink: String = ""
    override val phaseText: String = ""
    override val title: String = "title"
    override val playoffDesc: String = ""
    override val playoffDescUrl: String = "playoffDescUrl"
    override val utcMillis: String = info.profile?.utcMillis ?: ""
    override val seasonType: String = info.profile?.seasonType ?: ""
    /**
     * Starts as null and is never filled from info, so only code outside this class can assign it.
     */
    override var season: Season? = null


    /**
     * As a getter, the date is derived from utcMillis again on each access rather than stored.
     */
    override val startDate: String get() = TimeUtils.getDate(info.profile?.utcMillis)

    override val startHour: String get() = TimeUtils.getHour(info.profile?.utcMillis)

    override val webUrl: String
        get() {
            val urls = info.urls
            // Only the first URL is used; a null or empty list, a null first entry or a null value
            // all give an empty string.
            return if (urls.isNullOrEmpty()) "" else urls[0]?.value ?: ""
        }

}
