package com.midavel.nbasdk.bean

import com.midavel.nbasdk.utils.NbaSdkResUtils
import com.midavel.nbasdk.utils.TimeUtils
import java.io.Serializable

/**
 * Every override except broadcasters is read from data once, at construction, so later changes to
 * data are not seen.
 */
class DayGameInfo(val data :GameBean) : GameInfo,Serializable {



    override fun getTopDividerVisibility(): Int {
        return 0
    }

    override fun getSectionFirstPosition(): Int {
        return 0
    }

    override fun isBook(): String {
        return  ""
    }

    override fun getMatchPeriod(): String = ""
    override val gameId: String = data.profile?.gameId ?: ""
    override val mid: String = ""
    /**
     * Left is always the away team and right the home team.
     */
    override val leftName: String = data.awayTeam?.profile?.name ?: ""
    override val rightName: String = data.homeTeam?.profile?.name ?: ""
    /**
     * A missing boxscore or score gives the text "null", not an empty string.
     */
    override val leftGoal: String = data.boxscore?.awayScore.toString()
    override val rightGoal: String = data.boxscore?.homeScore.toString()
    override val rightId: String = data.homeTeam?.profile?.id ?: ""
    override val leftId: String = data.awayTeam?.profile?.id ?: ""
    override val startTime: String = TimeUtils.formatStartTime(data.profile?.utcMillis)
    override val title: String = "title"
    override val subTitle: String = "title"
    override val gameStatus: String = data.boxscore?.status ?: ""
    override val leftBadge: String = NbaSdkResUtils.getTeamBadge(data.awayTeam?.profile?.id)
    override val rightBadge: String = NbaSdkResUtils.getTeamBadge(data.homeTeam?.profile?.id)
    override val quarterTime: String = data.boxscore?.periodClock ?: ""
    override val quarterDesc: String = data.boxscore?.statusDesc ?: ""
    /**
     * Zero when the profile or its time is missing.
     */
    override val startUtcMillis: Long = data.profile?.utcMillis?.toLong() ?: 0L
    override val scheduleCode: String = data.profile?.scheduleCode ?: ""

    /**
     * Rebuilt from urls on each access. A null displayText becomes an empty entry.
     */
    override val broadcasters: List<String>
        get() {
            return data.urls?.map { it.displayText ?: "" } ?: listOf()
        }

    private var isCurrentOne: Boolean = false
    override val playoffDesc: String = ""
    override val playoffDescUrl: String = ""
    override val phaseText: String = ""
    override fun isCurrentOne(): Boolean {
        return isCurrentOne
    }

    override fun setCurrentOne(current: Boolean) {
        isCurrentOne = current
    }
}
