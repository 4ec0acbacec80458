package com.midavel.nbasdk.bean

import com.midavel.sib.models.Season

/**
 * Raw game fields, mostly strings. A right id that is null, empty or "0" means there is no
 * opposing team, so isVsGame is false.
 */
interface GameInfoData {
    /**
     * 比赛主客队是否存在
     */
    val isVsGame: Boolean
        get() = !rightId.isNullOrEmpty() && rightId != "0"

    /**
     * These flags compare gameStatus with GameStatus codes, so hasLiveTab is always the same as
     * isLiving.
     */
    val isEnd: Boolean
        get() = gameStatus == GameStatus.End.status

    val isLiving: Boolean
        get() = gameStatus == GameStatus.Living.status

    val isNotStart: Boolean
        get() = gameStatus == GameStatus.NotStart.status


    /**
     * 比赛状态说明 未开始、进行中、已结束
     */
    val gameStatusDesc: String

    /**
     * 比赛状态码 未开始=1  进行中=2  已结束=3
     */
    val gameStatus: String

    /**
     * 比赛id
     */
    val gameId: String

    val guess: Int

    /**
     * 是否有直播： 1:表示有直播，其他没有
     */
    val hasLiveText: String

    val jumpApp: String

    /**
     * 直播回播的 链接地址
     */
    val webUrl: String

    /**
     * 场馆名字
     */
    val venue: String

    /**
     * 是否有直播Tab
     */
    fun hasLiveTab() = gameStatus == GameStatus.Living.status

    val isCctv: String

    /**
     * 是否付费 1:是 0:否 空:无要求的
     */
    val isPay: String

    /**
     * 左队id
     */
    val leftId: String

    /**
     * 左队名字
     */
    val leftName: String

    /**
     * 左队code
     */
    val leftCode: String

    /**
     * title
     */
    val title: String

    val leftGoal: String

    /**
     * 左队logo
     */
    val leftBadge: String

    /**
     * 左队负场
     */
    val leftLosses: String

    /**
     * 左队胜场
     */
    val leftWins: String

    /**
     * 右队Id
     */
    val rightId: String

    /**
     * 右队Code
     */
    val rightCode: String

    /**
     * 右队名
     */
    val rightName: String

    val rightGoal: String

    /**
     * 右队logo
     */
    val rightBadge: String

    /**
     * 右队负场
     */
    val rightLosses: String

    /**
     * 右队胜场
     */
    val rightWins: String

    /**
     * 比赛开始时间 yyyy-MM-dd
     */
    val startDate: String

    /**
     * 比赛开始时间 HH:mm
     */
    val startHour: String

    /**
     * 比赛赛程阶段
     */
    val phaseText: String

    val targetId: String

    /**
     * utc 毫秒
     */
    val utcMillis: String

    val playoffDescUrl: String

    val video:String

    val matchPeriod: String
    val quarterDesc: String

    val ifTabVideo: String

    /**
     * This is a string code. GameStatsSeasonType.typeOf maps it and falls back to UnKnown.
     */
    val seasonType: String

    /**
     * 淘汰赛提示
     */
    val playoffDesc: String

    val deepLink: String

    /**
     * The season the game belongs to, once the data provider has set it.
     */
    val season: Season?
}
