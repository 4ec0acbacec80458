/*
 * Adapts one game snapshot to the GameInfoData shape, with the away team as the left side and the
 * home team as the right. Most fields are read from the snapshot once, at construction, and a
 * missing nested value becomes empty text. startDate, startHour and webUrl are getters instead, so
 * they are recomputed on every read. Several members return fixed values that do not depend on the
 * snapshot.
 */
package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.TimeUtils
import com.midavel.sib.models.GameSnapshotServiceModel
import com.midavel.sib.models.Season

class GameDetail(val info: GameSnapshotServiceModel) : GameInfoData {
    override val playoffDesc: String = ""
    override val startDate: String
       get() = TimeUtils.getDate(info.gameProfile?.utcMillis)
    override val startHour: String
        get() = TimeUtils.getHour(info.gameProfile?.utcMillis)

    /**
     * Starts null and is the only mutable field, so callers may assign a season after
     * construction.
     */
    override var season: Season? =null

    override val webUrl: String
        get() = info.urls?.takeUnless { it.isEmpty() }?.get(0)?.value?:""

    override val leftId: String =
        info.awayTeam?.teamProfile?.id?:""
    override val leftName: String =
        info.awayTeam?.teamProfile?.name?:""
    override val leftCode: String =
        info.awayTeam?.teamProfile?.code?:""
    override val leftGoal: String =
        info.boxscore?.awayScore?.toString()?:""
    override val leftBadge: String =
        NbaSdkResUtils.teamIdToLogo(info.awayTeam?.teamProfile?.id,info.awayTeam?.teamProfile?.abbr)

    override val rightId: String =
        info.homeTeam?.teamProfile?.id?:""
    override val rightName: String =
        info.homeTeam?.teamProfile?.name?:""
    override val rightCode: String =
        info.homeTeam?.teamProfile?.code?:""
    override val rightGoal: String =
        info.boxscore?.homeScore?.toString()?:""
    override val rightBadge: String =
        NbaSdkResUtils.teamIdToLogo(info.homeTeam?.teamProfile?.id,info.homeTeam?.teamProfile?.abbr)

    override val gameId: String =
        info.gameProfile?.gameId?:""
    override val venue: String =
        info.gameProfile?.arenaName?:""
    override val gameStatusDesc: String =
        info.boxscore?.statusDesc?:""
    override val gameStatus: String =
        info.boxscore?.status?:""
    override val matchPeriod: String =
        info.boxscore?.period?:""
    override val utcMillis: String =
        info.gameProfile?.utcMillis?:""
    override val seasonType: String =
        info.gameProfile?.seasonType?:""
    /**
     * Returns literal text for every game, not a value from the snapshot.
     */
    override val title: String
        get() = "title"

    override val playoffDescUrl: String
        get() = "playoffDescUrl"
    override val quarterDesc: String =
        info.boxscore?.periodCLock ?: ""

    override val leftWins: String =
            info.awayTeam?.standing?.wins?.toInt()?.toString()?:""

    override val leftLosses: String =
        info.awayTeam?.standing?.losses?.toInt()?.toString()?:""

    override val rightWins: String =
        info.homeTeam?.standing?.wins?.toInt()?.toString()?:""
    override val rightLosses: String =
        info.homeTeam?.standing?.losses?.toInt()?.toString()?:""
    override val video: String
        get() = ""
    /**
     * These flags are constants and take the same value for every game.
     */
    override val isCctv: String
        get() = "1"
    override val isPay: String
        get() = "1"
    override val ifTabVideo: String
        get() = "0"
    override val targetId: String
        get() = "targetId"
    override val hasLiveText: String
        get() = ""
    override val guess: Int
        get() = 1
    override val jumpApp: String
        get() = ""
    override val deepLink: String
        get() = ""
    override val phaseText: String
        get() = ""
}
