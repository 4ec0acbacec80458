/*
 * Models a game schedule as plain data, with no behaviour beyond what Kotlin data classes generate
 * (equals, hashCode, copy, toString). The top level holds the date range covered, the next date
 * that has games, a last-updated stamp and a list of Group entries. Each Group pairs one date with
 * the GameData records for that date. Every property is nullable and defaults to null, so any
 * field may be missing, and callers must null-check each level on the way from groups down to
 * games. Because every parameter has a default, the JVM also gets a no-argument constructor.
 */
package com.midavel.nbasdk.bean

import java.io.Serializable

/*
* 全部赛程数据源
* */
data class ScheduleGameDataSource(
	/*
	* 开始日期
	* */
	val start: String? = null,
	/*
	* 结束日期
	* */
	val end: String? = null,
	/*
	* 下一个具有比赛的日期
	* */
	val nextDate: String? = null,
	/*
	* 完整数据的最后更新日期
	* */
	val lastUpdated: String? = null,
	/*
	* 比赛日程
	* */
	val groups: List<Group>? = null
) {
	/**
	 * A nested class, not an inner one, so it keeps no reference to the enclosing schedule. Its
	 * games list may be null as well as empty, and callers need to handle both cases.
	 */
	data class Group(
		/*
		* 赛程日期
		* */
		val date :String? = null,
		/*
		* 比赛场次
		* 一个数组，对象是比赛信息
		* */
		val games : List<GameData>? = null
	) {

		/**
		 * Only this class implements Serializable. As a nested class it carries no outer-instance
		 * reference, so a single game can be serialized by itself. All scores, win and loss counts
		 * and flags are nullable and default to null.
		 */
		data class GameData(
			/*
			* 场次代码
			* */
			val gameId: String? = null,
			/*
			* 赛季
			* */
			val season: Int? = null,
			/*
			* 赛季类型
			* */
			val seasonType: Int? = null,
			/*
			* 赛季名称
			* */
			val seasonName: String? = null,
			/*
			* 联盟代码
			* */
			val leagueId: String? = null,
			/*
			* 比赛状态码
			* */
			val status: Int? = null,
			/*
			* 状态描述
			* */
			val statusText: String? = null,
			/*
			* 状态
			* */
			val statusDesc: String? = null,
			/*
			* 场次进度
			* */
			val period: Int? = null,
			/*
			* 场次进度描述
			* */
			val periodText: String? = null,
			/*
			* 比赛时间
			* */
			val gameClock: String? = null,
			/*
			* 比赛长度
			* */
			val gameLength: String? = null,
			/*
			* 主队id
			* */
			val homeTeamId: Int? = null,
			/*
			* 客队id
			* */
			val awayTeamId: Int? = null,
			/*
			* 主队名称
			* */
			val homeTeamName: String? = null,
			/*
			* 客队名称
			* */
			val awayTeamName: String? = null,
			/*
			* 比赛开始Utc时间
			* */
			val dateTimeUtc: String? = null,
			/*
			* 比赛开始日期
			* */
			val startDate: String? = null,
			/*
			* 比赛开始时间
			* */
			val startTime: String? = null,
			/*
			* 主队赢场次
			* */
			val homeTeamWins: Int? = null,
			/*
			* 主队输场次
			* */
			val homeTeamLosses: Int? = null,
			/*
			* 客队赢场次
			* */
			val awayTeamWins: Int? = null,
			/*
			* 客队输场次
			* */
			val awayTeamLosses: Int? = null,
			/*
			* 是否可以投票
			* */
			val voteEnable: Boolean? = null,
			/*
			* team是否有效
			* */
			val teamValid: Boolean? = null,
			/*
			* 是否有阵容可以展现
			* */
			val hasLineUp: Boolean? = null,
			/*
			* 主客队是否有赢场
			* */
			val hasTotalWins: Boolean? = null,
			/*
			* 场次是否被标记为"TBD" ("to be determined")
			* */
			val tbd: Boolean? = null,
			/*
			* 比赛场次编码
			* */
			val scheduleCode: String? = null,
			/*
			* 主队总赢场次
			* */
			val homeTeamTotalWins: Int? = null,
			/*
			* 客队总赢场次
			* */
			val awayTeamTotalWins: Int? = null,
			/*
			* 主队比分
			* */
			val homeTeamScore: Int? = null,
			/*
			* 客队比分
			* */
			val awayTeamScore: Int? = null,
			/*
			* 主队缩写
			* */
			val homeTeamAbbr: String? = null,
			/*
			* 客队缩写
			* */
			val awayTeamAbbr: String? = null,
			/*
			* 主队所在城市
			* */
			val homeTeamCity: String? = null,
			/*
			* 客队所在城市
			* */
			val awayTeamCity: String? = null,
			/*
			* 主队所在国家
			* */
			val homeTeamCountry: String? = null,
			/*
			* 客队所在国家
			* */
			val awayTeamCountry: String? = null
		) : Serializable
	}
}
