/*
 * Sends page-view events to Adobe Analytics. Each public method builds a new HashMap of nba.*
 * context data for one fixed screen, then passes it with a state name to Analytics.trackState.
 * Content levels 1 to 9 are colon-joined paths: each level extends the path of the level before,
 * and once the screen's path is complete the remaining levels repeat the deepest one.
 * nba.hierarchyLevel spells the same path with pipes and writes chinaapp without a space. Device
 * id, app name parts and login data come from the private fields below, which read AdobeHelper; a
 * few methods add caller values such as team, player or autoplay.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

/**
 * description:Adobe数据分析的统计数据代码
 */

object DataPVCount : DataPVCountInterface {
    /**
     * The device id, version and channel are read from AdobeHelper.instance only once, when
     * DataPVCount is first touched, and nothing in this object assigns them again. The login id
     * and login status are read again on every event. If AdobeHelper reports a different channel
     * afterwards, the events do not pick it up. The device id joins uuid and deviceMode with a slash, so uuid "u1" and
     * deviceMode "m1" give "u1/m1".
     */
    private var deviceIdString = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()
    /**
     * appVersion and appChannel are placed straight after the literal "china app" in every
     * nba.appName, with no separator. With appVersion "R" and appChannel "N" the value is "china
     * appRN", and a reader of the data cannot tell where one part ends. If either field holds
     * null, Kotlin's string template writes the letters null into the name.
     */
    private var appVersion = AdobeHelper.channelRoute
    /**
     * This is sent as nba.loginId on every event. It is read again from AdobeHelper on each
     * access.
     */
    private val loginId get() = AdobeHelper.userId
    /**
     * This is sent as nba.loginStatus on every event. A later login or logout is picked up here,
     * because it is read again on each access.
     */
    private val loginStatus get() = AdobeHelper.memberStatus
    /**
     * Filled from AdobeHelper.appName. Its only use is as the last part of nba.appName, which
     * every method in this object sets.
     */
    private var appChannel = AdobeHelper.appName

    /**
     * 球队排名-联盟
     */
    fun trackTeamStandingsLeague() {
        // A new map is built on each call, so no key from an earlier event carries over into this
        // one. Every method here also sets nba.language to mandarin and nba.contentType to splash.
        val contextDataEast = HashMap<String, Any?>()
        // In every method nba.channel holds the same string as nba.contentLevel4. Keep the two
        // equal when a screen's path changes.
        contextDataEast["nba.channel"] = "china:nba:china app:games:stats"
        contextDataEast["nba.contentLevel1"] = "china"
        contextDataEast["nba.contentLevel2"] = "china:nba"
        contextDataEast["nba.contentLevel3"] = "china:nba:china app"
        contextDataEast["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextDataEast["nba.contentLevel5"] = "china:nba:china app:games:stats:team standing"
        // The path ends at league after six levels, so levels 6 through 9 all carry the same full
        // league path.
        contextDataEast["nba.contentLevel6"] = "china:nba:china app:games:stats:team standing:league"
        contextDataEast["nba.contentLevel7"] = "china:nba:china app:games:stats:team standing:league"
        contextDataEast["nba.contentLevel8"] = "china:nba:china app:games:stats:team standing:league"
        contextDataEast["nba.contentLevel9"] = "china:nba:china app:games:stats:team standing:league"
        // The pipe form has seven segments: china|nba|chinaapp|games|stats|team standing|league.
        // Level 4 holds games and stats together, so a segment's position here does not match its
        // contentLevel number.
        contextDataEast["nba.hierarchyLevel"] = "china|nba|chinaapp|games|stats|team standing|league"
        contextDataEast["nba.language"] = "mandarin"
        // With appVersion "R" and appChannel "N" this reads "china appRN".
        contextDataEast["nba.appName"] = "china app$appVersion$appChannel"
        contextDataEast["nba.section"] = "stats"
        contextDataEast["nba.subsection"] = "stats|team standing|league"
        contextDataEast["nba.contentType"] = "splash"
        contextDataEast["nba.loginStatus"] = loginStatus
        contextDataEast["nba.loginId"] = loginId
        contextDataEast["nba.deviceId"] = deviceIdString

        // The state name is the deepest path, the same string as levels 6 to 9. Renaming the
        // screen means changing both places.
        Analytics.trackState("china:nba:china app:games:stats:team standing:league", contextDataEast)


    }

    /**
     * 球队排名-分区
     */
    fun trackTeamStandingsConference() {
        // Differs from trackTeamStandingsLeague only in its final segment, conference. That
        // segment appears in levels 6 to 9, hierarchyLevel, subsection and the state name; every
        // other key matches.
        val contextDataEast = HashMap<String, Any?>()
        contextDataEast["nba.channel"] = "china:nba:china app:games:stats"
        contextDataEast["nba.contentLevel1"] = "china"
        contextDataEast["nba.contentLevel2"] = "china:nba"
        contextDataEast["nba.contentLevel3"] = "china:nba:china app"
        contextDataEast["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextDataEast["nba.contentLevel5"] = "china:nba:china app:games:stats:team standing"
        contextDataEast["nba.contentLevel6"] = "china:nba:china app:games:stats:team standing:conference"
        contextDataEast["nba.contentLevel7"] = "china:nba:china app:games:stats:team standing:conference"
        contextDataEast["nba.contentLevel8"] = "china:nba:china app:games:stats:team standing:conference"
        contextDataEast["nba.contentLevel9"] = "china:nba:china app:games:stats:team standing:conference"
        // Seven pipe segments, ending in conference where the league variant ends in league.
        contextDataEast["nba.hierarchyLevel"] = "china|nba|chinaapp|games|stats|team standing|conference"
        contextDataEast["nba.language"] = "mandarin"
        contextDataEast["nba.appName"] = "china app$appVersion$appChannel"
        contextDataEast["nba.section"] = "stats"
        contextDataEast["nba.subsection"] = "stats|team standing|conference"
        contextDataEast["nba.contentType"] = "splash"
        contextDataEast["nba.loginStatus"] = loginStatus
        contextDataEast["nba.loginId"] = loginId
        contextDataEast["nba.deviceId"] = deviceIdString

        // The state name matches levels 6 to 9, so league and conference views stay separate
        // states.
        Analytics.trackState("china:nba:china app:games:stats:team standing:conference", contextDataEast)

    }

    /**
     * 联盟球队的详情
     */
    fun trackTeamStandingLeagueDetail(
        teamConference: String?,
        teamTricode: String?,
        teamCity: String?
    ) {
        // The path here puts games at level 4 and stats at level 5, one segment per level. The
        // standings methods above instead join games:stats at level 4, so this screen sits one
        // level deeper in the same tree.
        val contextDataEast = HashMap<String, Any?>()
        // Channel is the games path, the same string as level 4, not the games:stats channel of
        // the standings screens.
        contextDataEast["nba.channel"] = "china:nba:china app:games"
        contextDataEast["nba.contentLevel1"] = "china"
        contextDataEast["nba.contentLevel2"] = "china:nba"
        contextDataEast["nba.contentLevel3"] = "china:nba:china app"
        contextDataEast["nba.contentLevel4"] = "china:nba:china app:games"
        contextDataEast["nba.contentLevel5"] = "china:nba:china app:games:stats"
        contextDataEast["nba.contentLevel6"] = "china:nba:china app:games:stats:team standing"
        // teamConference is interpolated unchanged. A value of "east" gives "...:team
        // standing:east", and null gives "...:team standing:null", because string templates render
        // null as text.
        contextDataEast["nba.contentLevel7"] =
            "china:nba:china app:games:stats:team standing:$teamConference"
        contextDataEast["nba.contentLevel8"] =
            "china:nba:china app:games:stats:team standing:$teamConference"
        contextDataEast["nba.contentLevel9"] =
            "china:nba:china app:games:stats:team standing:$teamConference"
        // With teamConference "east" this becomes china|nba|chinaapp|games|stats|team
        // standing|east, seven segments.
        contextDataEast["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|team standing|$teamConference"
        contextDataEast["nba.language"] = "mandarin"
        contextDataEast["nba.appName"] = "china app$appVersion$appChannel"
        // Section is games here while the standings screens above send stats.
        contextDataEast["nba.section"] = "games"
        // Subsection starts at games and carries the conference as its last segment, for example
        // games|stats|team standing|east.
        contextDataEast["nba.subsection"] = "games|stats|team standing|$teamConference"
        contextDataEast["nba.contentType"] = "splash"
        contextDataEast["nba.loginStatus"] = loginStatus
        contextDataEast["nba.loginId"] = loginId
        contextDataEast["nba.deviceId"] = deviceIdString
        // teamCity is sent as nba.teamName and teamTricode as nba.teamId. Both are nullable and
        // stored as given, so a null reaches the map as a null value.
        contextDataEast["nba.teamName"] = teamCity
        contextDataEast["nba.teamId"] = teamTricode
        // The state name stops at team standing and leaves out the conference. Every conference
        // therefore reports under one state, and only levels 7 to 9, hierarchyLevel and subsection
        // tell them apart.
        Analytics.trackState("china:nba:china app:games:stats:team standing", contextDataEast)

    }



    /**
     * 球员统计每天
     */
    fun trackPlayerStatsDaily() {
        // The daily, playoffs and regular season player screens share this layout. Only the last
        // segment (daily, playoffs, regular season) changes in levels 6 to 9, hierarchyLevel,
        // subsection and the state name.
        val contextDailyData = HashMap<String, Any?>()
        contextDailyData["nba.channel"] = "china:nba:china app:games:stats"
        contextDailyData["nba.contentLevel1"] = "china"
        contextDailyData["nba.contentLevel2"] = "china:nba"
        contextDailyData["nba.contentLevel3"] = "china:nba:china app"
        contextDailyData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        // Level 5 adds the player stats segment under the games:stats parent held at level 4.
        contextDailyData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        contextDailyData["nba.contentLevel6"] = "china:nba:china app:games:stats:player stats:daily"
        contextDailyData["nba.contentLevel7"] = "china:nba:china app:games:stats:player stats:daily"
        contextDailyData["nba.contentLevel8"] = "china:nba:china app:games:stats:player stats:daily"
        contextDailyData["nba.contentLevel9"] = "china:nba:china app:games:stats:player stats:daily"
        // Seven pipe segments ending in daily.
        contextDailyData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|daily"
        contextDailyData["nba.language"] = "mandarin"
        contextDailyData["nba.appName"] = "china app$appVersion$appChannel"
        contextDailyData["nba.section"] = "stats"
        contextDailyData["nba.subsection"] = "stats|player stats|daily"
        contextDailyData["nba.contentType"] = "splash"
        contextDailyData["nba.loginStatus"] = loginStatus
        contextDailyData["nba.loginId"] = loginId
        contextDailyData["nba.deviceId"] = deviceIdString

        // Same string as level 6 to 9, so each daily view is reported under this one state.
        Analytics.trackState("china:nba:china app:games:stats:player stats:daily", contextDailyData)
    }

    /**
     * 球员统计季后赛
     */
    fun trackPlayerStatsPlayoffs() {
        // Same keys and values as trackPlayerStatsDaily, with playoffs as the last segment.
        val contextPlayoffsData = HashMap<String, Any?>()
        contextPlayoffsData["nba.channel"] = "china:nba:china app:games:stats"
        contextPlayoffsData["nba.contentLevel1"] = "china"
        contextPlayoffsData["nba.contentLevel2"] = "china:nba"
        contextPlayoffsData["nba.contentLevel3"] = "china:nba:china app"
        contextPlayoffsData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextPlayoffsData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        contextPlayoffsData["nba.contentLevel6"] = "china:nba:china app:games:stats:player stats:playoffs"
        contextPlayoffsData["nba.contentLevel7"] = "china:nba:china app:games:stats:player stats:playoffs"
        contextPlayoffsData["nba.contentLevel8"] = "china:nba:china app:games:stats:player stats:playoffs"
        contextPlayoffsData["nba.contentLevel9"] = "china:nba:china app:games:stats:player stats:playoffs"
        // Seven pipe segments ending in playoffs.
        contextPlayoffsData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|playoffs"
        contextPlayoffsData["nba.language"] = "mandarin"
        contextPlayoffsData["nba.appName"] = "china app$appVersion$appChannel"
        contextPlayoffsData["nba.section"] = "stats"
        contextPlayoffsData["nba.subsection"] = "stats|player stats|playoffs"
        contextPlayoffsData["nba.contentType"] = "splash"
        contextPlayoffsData["nba.loginStatus"] = loginStatus
        contextPlayoffsData["nba.loginId"] = loginId
        contextPlayoffsData["nba.deviceId"] = deviceIdString

        // State name matches levels 6 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:playoffs", contextPlayoffsData)
    }

    /**
     * 球员统计常规赛季
     */
    fun trackPlayerStatsRegularSeason() {
        // Same keys as trackPlayerStatsDaily, with regular season, which contains a space, as the
        // last segment.
        val contextRegularData = HashMap<String, Any?>()
        contextRegularData["nba.channel"] = "china:nba:china app:games:stats"
        contextRegularData["nba.contentLevel1"] = "china"
        contextRegularData["nba.contentLevel2"] = "china:nba"
        contextRegularData["nba.contentLevel3"] = "china:nba:china app"
        contextRegularData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextRegularData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        // The space inside regular season is kept in every path, state name included.
        contextRegularData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:regular season"
        contextRegularData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:regular season"
        contextRegularData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:regular season"
        contextRegularData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:regular season"
        // Seven pipe segments ending in regular season.
        contextRegularData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|regular season"
        contextRegularData["nba.language"] = "mandarin"
        contextRegularData["nba.appName"] = "china app$appVersion$appChannel"
        contextRegularData["nba.section"] = "stats"
        contextRegularData["nba.subsection"] = "stats|player stats|regular season"
        contextRegularData["nba.contentType"] = "splash"
        contextRegularData["nba.loginStatus"] = loginStatus
        contextRegularData["nba.loginId"] = loginId
        contextRegularData["nba.deviceId"] = deviceIdString

        // State name matches levels 6 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:regular season", contextRegularData)
    }

    /**
     * 球员统计的更多数据部分
     */
    fun trackPlayerStatsMore() {
        // Parent screen of the per-stat views below. Its last segment is spelled More with a
        // capital M in every field.
        val contextMoreData = HashMap<String, Any?>()
        contextMoreData["nba.channel"] = "china:nba:china app:games:stats"
        contextMoreData["nba.contentLevel1"] = "china"
        contextMoreData["nba.contentLevel2"] = "china:nba"
        contextMoreData["nba.contentLevel3"] = "china:nba:china app"
        contextMoreData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextMoreData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        // The per-stat methods below use lowercase more at level 6, for example "...:player
        // stats:more:points". Case-sensitive matching therefore treats "More" here and "more"
        // there as different paths.
        contextMoreData["nba.contentLevel6"] = "china:nba:china app:games:stats:player stats:More"
        contextMoreData["nba.contentLevel7"] = "china:nba:china app:games:stats:player stats:More"
        contextMoreData["nba.contentLevel8"] = "china:nba:china app:games:stats:player stats:More"
        contextMoreData["nba.contentLevel9"] = "china:nba:china app:games:stats:player stats:More"
        // Seven pipe segments ending in More.
        contextMoreData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|More"
        contextMoreData["nba.language"] = "mandarin"
        contextMoreData["nba.appName"] = "china app$appVersion$appChannel"
        contextMoreData["nba.section"] = "stats"
        contextMoreData["nba.subsection"] = "stats|player stats|More"
        contextMoreData["nba.contentType"] = "splash"
        contextMoreData["nba.loginStatus"] = loginStatus
        contextMoreData["nba.loginId"] = loginId

        contextMoreData["nba.deviceId"] = deviceIdString

        // State name keeps the capital M.
        Analytics.trackState("china:nba:china app:games:stats:player stats:More", contextMoreData)
    }

    /**
     * 球员统计的更多数据部分中的-得分
     */
    fun trackPlayerStatsMorePoints() {
        // Per-stat views sit one level under more. Level 6 holds the more path, and levels 7 to 9
        // add the stat name. The rebounds, assists, blocks, steals and oppPoint methods follow the
        // same layout.
        val contextPointsData = HashMap<String, Any?>()
        contextPointsData["nba.channel"] = "china:nba:china app:games:stats"
        contextPointsData["nba.contentLevel1"] = "china"
        contextPointsData["nba.contentLevel2"] = "china:nba"
        contextPointsData["nba.contentLevel3"] = "china:nba:china app"
        contextPointsData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextPointsData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        // Level 6 is lowercase more, unlike trackPlayerStatsMore.
        contextPointsData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:more"
        contextPointsData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:more:points"
        contextPointsData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:more:points"
        contextPointsData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:more:points"
        // Eight pipe segments, one more than the More screen, ending in more|points.
        contextPointsData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|more|points"
        contextPointsData["nba.language"] = "mandarin"
        contextPointsData["nba.appName"] = "china app$appVersion$appChannel"
        contextPointsData["nba.section"] = "stats"
        // Subsection keeps the same four trailing segments: stats|player stats|more|points.
        contextPointsData["nba.subsection"] = "stats|player stats|more|points"
        contextPointsData["nba.contentType"] = "splash"
        contextPointsData["nba.loginStatus"] = loginStatus
        contextPointsData["nba.loginId"] = loginId
        contextPointsData["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:more:points", contextPointsData)
    }

    /**
     * 球员统计的更多数据部分中的-篮板
     */
    fun trackPlayerStatsMoreRebounds() {
        // Same layout as trackPlayerStatsMorePoints, with rebounds as the stat segment.
        val contextReboundsData = HashMap<String, Any?>()
        contextReboundsData["nba.channel"] = "china:nba:china app:games:stats"
        contextReboundsData["nba.contentLevel1"] = "china"
        contextReboundsData["nba.contentLevel2"] = "china:nba"
        contextReboundsData["nba.contentLevel3"] = "china:nba:china app"
        contextReboundsData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextReboundsData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        contextReboundsData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:more"
        contextReboundsData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:more:rebounds"
        contextReboundsData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:more:rebounds"
        contextReboundsData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:more:rebounds"
        // Eight pipe segments ending in more|rebounds.
        contextReboundsData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|more|rebounds"
        contextReboundsData["nba.language"] = "mandarin"
        contextReboundsData["nba.appName"] = "china app$appVersion$appChannel"
        contextReboundsData["nba.section"] = "stats"
        contextReboundsData["nba.subsection"] = "stats|player stats|more|rebounds"
        contextReboundsData["nba.contentType"] = "splash"
        contextReboundsData["nba.loginStatus"] = loginStatus
        contextReboundsData["nba.loginId"] = loginId
        contextReboundsData["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState(
            "china:nba:china app:games:stats:player stats:more:rebounds",
            contextReboundsData
        )
    }

    /**
     * 球员统计的更多数据部分中的-助攻
     */
    fun trackPlayerStatsMoreAssists() {
        // Same layout as trackPlayerStatsMorePoints, with assists as the stat segment.
        val contextAssistsData = HashMap<String, Any?>()
        contextAssistsData["nba.channel"] = "china:nba:china app:games:stats"
        contextAssistsData["nba.contentLevel1"] = "china"
        contextAssistsData["nba.contentLevel2"] = "china:nba"
        contextAssistsData["nba.contentLevel3"] = "china:nba:china app"
        contextAssistsData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        contextAssistsData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        contextAssistsData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:more"
        contextAssistsData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:more:assists"
        contextAssistsData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:more:assists"
        contextAssistsData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:more:assists"
        // Eight pipe segments ending in more|assists.
        contextAssistsData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|more|assists"
        contextAssistsData["nba.language"] = "mandarin"
        contextAssistsData["nba.appName"] = "china app$appVersion$appChannel"
        contextAssistsData["nba.section"] = "stats"
        contextAssistsData["nba.subsection"] = "stats|player stats|more|assists"
        contextAssistsData["nba.contentType"] = "splash"
        contextAssistsData["nba.loginStatus"] = loginStatus
        contextAssistsData["nba.loginId"] = loginId
        contextAssistsData["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:more:assists", contextAssistsData)
    }

    /**
     * 球员统计的更多数据部分中的-盖帽
     */
    fun trackPlayerStatsMoreBlocks() {
        // Same layout as trackPlayerStatsMorePoints, with blocks as the stat segment.
        val moreBlocksData = HashMap<String, Any?>()
        moreBlocksData["nba.channel"] = "china:nba:china app:games:stats"
        moreBlocksData["nba.contentLevel1"] = "china"
        moreBlocksData["nba.contentLevel2"] = "china:nba"
        moreBlocksData["nba.contentLevel3"] = "china:nba:china app"
        moreBlocksData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        moreBlocksData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        moreBlocksData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:more"
        moreBlocksData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:more:blocks"
        moreBlocksData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:more:blocks"
        moreBlocksData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:more:blocks"
        // Eight pipe segments ending in more|blocks.
        moreBlocksData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|more|blocks"
        moreBlocksData["nba.language"] = "mandarin"
        moreBlocksData["nba.appName"] = "china app$appVersion$appChannel"
        moreBlocksData["nba.section"] = "stats"
        moreBlocksData["nba.subsection"] = "stats|player stats|more|blocks"
        moreBlocksData["nba.contentType"] = "splash"
        moreBlocksData["nba.loginStatus"] = loginStatus
        moreBlocksData["nba.loginId"] = loginId
        moreBlocksData["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:more:blocks", moreBlocksData)
    }

    /**
     * 球员统计的更多数据部分中的-抢断
     */
    fun trackPlayerStatsMoreSteals() {
        // Same layout as trackPlayerStatsMorePoints, with steals as the stat segment.
        val moreStealsData = HashMap<String, Any?>()
        moreStealsData["nba.channel"] = "china:nba:china app:games:stats"
        moreStealsData["nba.contentLevel1"] = "china"
        moreStealsData["nba.contentLevel2"] = "china:nba"
        moreStealsData["nba.contentLevel3"] = "china:nba:china app"
        moreStealsData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        moreStealsData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        moreStealsData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:more"
        moreStealsData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:more:steals"
        moreStealsData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:more:steals"
        moreStealsData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:more:steals"
        // Eight pipe segments ending in more|steals.
        moreStealsData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|more|steals"
        moreStealsData["nba.language"] = "mandarin"
        moreStealsData["nba.appName"] = "china app$appVersion$appChannel"
        moreStealsData["nba.section"] = "stats"
        moreStealsData["nba.subsection"] = "stats|player stats|more|steals"
        moreStealsData["nba.contentType"] = "splash"
        moreStealsData["nba.loginStatus"] = loginStatus
        moreStealsData["nba.loginId"] = loginId
        moreStealsData["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:more:steals", moreStealsData)
    }

    /**
     * 球员统计的更多数据部分中的-oppPoint
     */
    fun trackPlayerStatsMoreOppPoint() {
        // Same layout as trackPlayerStatsMorePoints, with oppPoint as the stat segment.
        val moreOppPointData = HashMap<String, Any?>()
        moreOppPointData["nba.channel"] = "china:nba:china app:games:stats"
        moreOppPointData["nba.contentLevel1"] = "china"
        moreOppPointData["nba.contentLevel2"] = "china:nba"
        moreOppPointData["nba.contentLevel3"] = "china:nba:china app"
        moreOppPointData["nba.contentLevel4"] = "china:nba:china app:games:stats"
        moreOppPointData["nba.contentLevel5"] = "china:nba:china app:games:stats:player stats"
        moreOppPointData["nba.contentLevel6"] =
            "china:nba:china app:games:stats:player stats:more"
        // oppPoint keeps its inner capital P in every path and in the state name. Case-sensitive
        // matching depends on that exact spelling.
        moreOppPointData["nba.contentLevel7"] =
            "china:nba:china app:games:stats:player stats:more:oppPoint"
        moreOppPointData["nba.contentLevel8"] =
            "china:nba:china app:games:stats:player stats:more:oppPoint"
        moreOppPointData["nba.contentLevel9"] =
            "china:nba:china app:games:stats:player stats:more:oppPoint"
        // Eight pipe segments ending in more|oppPoint.
        moreOppPointData["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|player stats|more|oppPoint"
        moreOppPointData["nba.language"] = "mandarin"
        moreOppPointData["nba.appName"] = "china app$appVersion$appChannel"
        moreOppPointData["nba.section"] = "stats"
        moreOppPointData["nba.subsection"] = "stats|player stats|more|oppPoint"
        moreOppPointData["nba.contentType"] = "splash"
        moreOppPointData["nba.loginStatus"] = loginStatus
        moreOppPointData["nba.loginId"] = loginId
        moreOppPointData["nba.deviceId"] = deviceIdString


        // State name equals levels 7 to 9.
        Analytics.trackState("china:nba:china app:games:stats:player stats:more:oppPoint", moreOppPointData)
    }

    /**
     * 队伍统计信息每天
     */
    fun trackTeamStatsDaily() {
        // Team daily stats use the games:stats parent at level 4, like the player stats screens.
        val teamStatisticDaily = HashMap<String, Any?>()
        teamStatisticDaily["nba.channel"] = "china:nba:china app:games:stats"
        teamStatisticDaily["nba.contentLevel1"] = "china"
        teamStatisticDaily["nba.contentLevel2"] = "china:nba"
        teamStatisticDaily["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticDaily["nba.contentLevel4"] = "china:nba:china app:games:stats"
        // Level 5 adds team stats under games:stats.
        teamStatisticDaily["nba.contentLevel5"] = "china:nba:china app:games:stats:team stats"
        teamStatisticDaily["nba.contentLevel6"] = "china:nba:china app:games:stats:team stats:daily"
        teamStatisticDaily["nba.contentLevel7"] = "china:nba:china app:games:stats:team stats:daily"
        teamStatisticDaily["nba.contentLevel8"] = "china:nba:china app:games:stats:team stats:daily"
        teamStatisticDaily["nba.contentLevel9"] = "china:nba:china app:games:stats:team stats:daily"
        // Seven pipe segments: china|nba|chinaapp|games|stats|team stats|daily.
        teamStatisticDaily["nba.hierarchyLevel"] =
            "china|nba|chinaapp|games|stats|team stats|daily"
        teamStatisticDaily["nba.language"] = "mandarin"
        teamStatisticDaily["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticDaily["nba.section"] = "stats"
        teamStatisticDaily["nba.subsection"] = "stats|team stats|daily"
        teamStatisticDaily["nba.contentType"] = "splash"
        teamStatisticDaily["nba.loginStatus"] = loginStatus
        teamStatisticDaily["nba.loginId"] = loginId
        teamStatisticDaily["nba.deviceId"] = deviceIdString


        // State name matches levels 6 to 9.
        Analytics.trackState("china:nba:china app:games:stats:team stats:daily", teamStatisticDaily)
    }

    /**
     * 队伍统计信息季后赛
     */
    fun trackTeamStatsPlayoffs() {
        // From here through trackTeamStatsMoreOppPoint, level 4 and the channel are
        // "china:nba:china app:stats" with no games segment. trackTeamStatsDaily above uses
        // "china:nba:china app:games:stats", so grouping on level 4 puts team daily stats under a
        // different parent from the other team stats screens.
        val teamStatisticPlayOffs = HashMap<String, Any?>()
        teamStatisticPlayOffs["nba.channel"] = "china:nba:china app:stats"
        teamStatisticPlayOffs["nba.contentLevel1"] = "china"
        teamStatisticPlayOffs["nba.contentLevel2"] = "china:nba"
        teamStatisticPlayOffs["nba.contentLevel3"] = "china:nba:china app"
        // Level 4 and channel hold the same stats path.
        teamStatisticPlayOffs["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticPlayOffs["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticPlayOffs["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:playoffs"
        teamStatisticPlayOffs["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:playoffs"
        teamStatisticPlayOffs["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:playoffs"
        teamStatisticPlayOffs["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:playoffs"
        // Six pipe segments, one fewer than the daily form, because games is absent.
        teamStatisticPlayOffs["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|playoffs"
        teamStatisticPlayOffs["nba.language"] = "mandarin"
        teamStatisticPlayOffs["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticPlayOffs["nba.section"] = "stats"
        teamStatisticPlayOffs["nba.subsection"] = "stats|team stats|playoffs"
        teamStatisticPlayOffs["nba.contentType"] = "splash"
        teamStatisticPlayOffs["nba.loginStatus"] = loginStatus
        teamStatisticPlayOffs["nba.loginId"] = loginId

        teamStatisticPlayOffs["nba.deviceId"] = deviceIdString

        // State name matches levels 6 to 9.
        Analytics.trackState("china:nba:china app:stats:team stats:playoffs", teamStatisticPlayOffs)
    }

    /**
     * 队伍统计信息常规赛季
     */
    fun trackTeamStatsRegularSeason() {
        // Same layout as trackTeamStatsPlayoffs, with regular season as the last segment.
        val teamStatisticRegularSeason = HashMap<String, Any?>()
        teamStatisticRegularSeason["nba.channel"] = "china:nba:china app:stats"
        teamStatisticRegularSeason["nba.contentLevel1"] = "china"
        teamStatisticRegularSeason["nba.contentLevel2"] = "china:nba"
        teamStatisticRegularSeason["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticRegularSeason["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticRegularSeason["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticRegularSeason["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:regular season"
        teamStatisticRegularSeason["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:regular season"
        teamStatisticRegularSeason["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:regular season"
        teamStatisticRegularSeason["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:regular season"
        // Six pipe segments ending in regular season.
        teamStatisticRegularSeason["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|regular season"
        teamStatisticRegularSeason["nba.language"] = "mandarin"
        teamStatisticRegularSeason["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticRegularSeason["nba.section"] = "stats"
        teamStatisticRegularSeason["nba.subsection"] = "stats|team stats|regular season"
        teamStatisticRegularSeason["nba.contentType"] = "splash"
        teamStatisticRegularSeason["nba.loginStatus"] = loginStatus
        teamStatisticRegularSeason["nba.loginId"] = loginId
        teamStatisticRegularSeason["nba.deviceId"] = deviceIdString


        // State name matches levels 6 to 9.
        Analytics.trackState("china:nba:china app:stats:team stats:regular season", teamStatisticRegularSeason)
    }

    /**
     * 队伍统计信息的更多数据部分
     */
    fun trackTeamStatsMore() {
        // Parent screen for the team per-stat views. Like trackPlayerStatsMore, it spells More
        // with a capital M.
        val teamStatisticsMore = HashMap<String, Any?>()
        teamStatisticsMore["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMore["nba.contentLevel1"] = "china"
        teamStatisticsMore["nba.contentLevel2"] = "china:nba"
        teamStatisticsMore["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMore["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMore["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        // The child methods below use lowercase more at level 6, so case-sensitive matching sees
        // two different paths.
        teamStatisticsMore["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:More"
        teamStatisticsMore["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:More"
        teamStatisticsMore["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:More"
        teamStatisticsMore["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:More"
        // Six pipe segments ending in More.
        teamStatisticsMore["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|More"
        teamStatisticsMore["nba.language"] = "mandarin"
        teamStatisticsMore["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMore["nba.section"] = "stats"
        teamStatisticsMore["nba.subsection"] = "stats|team stats|More"
        teamStatisticsMore["nba.contentType"] = "splash"
        teamStatisticsMore["nba.loginStatus"] = loginStatus
        teamStatisticsMore["nba.loginId"] = loginId
        teamStatisticsMore["nba.deviceId"] = deviceIdString

        // State name keeps the capital M.
        Analytics.trackState("china:nba:china app:stats:team stats:More", teamStatisticsMore)
    }

    /**
     * 队伍统计信息的更多数据部分的-得分
     */
    fun trackTeamStatsMorePoints() {
        // Team per-stat views repeat the player layout under the stats parent without games. Level
        // 6 is the lowercase more path, and levels 7 to 9 add the stat name.
        val teamStatisticsMorePoint = HashMap<String, Any?>()
        teamStatisticsMorePoint["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMorePoint["nba.contentLevel1"] = "china"
        teamStatisticsMorePoint["nba.contentLevel2"] = "china:nba"
        teamStatisticsMorePoint["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMorePoint["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMorePoint["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticsMorePoint["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:more"
        // Levels 7 to 9 carry the points path.
        teamStatisticsMorePoint["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:more:points"
        teamStatisticsMorePoint["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:more:points"
        teamStatisticsMorePoint["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:more:points"
        // Seven pipe segments: china|nba|chinaapp|stats|team stats|more|points.
        teamStatisticsMorePoint["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|more|points"
        teamStatisticsMorePoint["nba.language"] = "mandarin"
        teamStatisticsMorePoint["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMorePoint["nba.section"] = "stats"
        teamStatisticsMorePoint["nba.subsection"] = "stats|team stats|more|points"
        teamStatisticsMorePoint["nba.contentType"] = "splash"
        teamStatisticsMorePoint["nba.loginStatus"] = loginStatus
        teamStatisticsMorePoint["nba.loginId"] = loginId
        teamStatisticsMorePoint["nba.deviceId"] = deviceIdString


        // State name equals levels 7 to 9.
        Analytics.trackState("china:nba:china app:stats:team stats:more:points", teamStatisticsMorePoint)
    }

    /**
     * 队伍统计信息的更多数据部分的-篮板
     */
    fun trackTeamStatsMoreRebounds() {
        // Same layout as trackTeamStatsMorePoints, with rebounds as the stat segment.
        val teamStatisticsMoreRebound = HashMap<String, Any?>()
        teamStatisticsMoreRebound["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMoreRebound["nba.contentLevel1"] = "china"
        teamStatisticsMoreRebound["nba.contentLevel2"] = "china:nba"
        teamStatisticsMoreRebound["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMoreRebound["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMoreRebound["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticsMoreRebound["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:more"
        teamStatisticsMoreRebound["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:more:rebounds"
        teamStatisticsMoreRebound["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:more:rebounds"
        teamStatisticsMoreRebound["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:more:rebounds"
        // Seven pipe segments ending in more|rebounds.
        teamStatisticsMoreRebound["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|more|rebounds"
        teamStatisticsMoreRebound["nba.language"] = "mandarin"
        teamStatisticsMoreRebound["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMoreRebound["nba.section"] = "stats"
        teamStatisticsMoreRebound["nba.subsection"] = "stats|team stats|more|rebounds"
        teamStatisticsMoreRebound["nba.contentType"] = "splash"
        teamStatisticsMoreRebound["nba.loginStatus"] = loginStatus
        teamStatisticsMoreRebound["nba.loginId"] = loginId
        teamStatisticsMoreRebound["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState(
            "china:nba:china app:stats:team stats:more:rebounds",
            teamStatisticsMoreRebound
        )
    }

    /**
     * 队伍统计信息的更多数据部分的-助攻
     */
    fun trackTeamStatsMoreAssists() {
        // Same layout as trackTeamStatsMorePoints, with assists as the stat segment.
        val teamStatisticsMoreAssist = HashMap<String, Any?>()
        teamStatisticsMoreAssist["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMoreAssist["nba.contentLevel1"] = "china"
        teamStatisticsMoreAssist["nba.contentLevel2"] = "china:nba"
        teamStatisticsMoreAssist["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMoreAssist["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMoreAssist["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticsMoreAssist["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:more"
        teamStatisticsMoreAssist["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:more:assists"
        teamStatisticsMoreAssist["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:more:assists"
        teamStatisticsMoreAssist["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:more:assists"
        // Seven pipe segments ending in more|assists.
        teamStatisticsMoreAssist["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|more|assists"
        teamStatisticsMoreAssist["nba.language"] = "mandarin"
        teamStatisticsMoreAssist["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMoreAssist["nba.section"] = "stats"
        teamStatisticsMoreAssist["nba.subsection"] = "stats|team stats|more|assists"
        teamStatisticsMoreAssist["nba.contentType"] = "splash"
        teamStatisticsMoreAssist["nba.loginStatus"] = loginStatus
        teamStatisticsMoreAssist["nba.loginId"] = loginId
        teamStatisticsMoreAssist["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState(
            "china:nba:china app:stats:team stats:more:assists",
            teamStatisticsMoreAssist
        )
    }

    /**
     * 队伍统计信息的更多数据部分的-盖帽
     */
    fun trackTeamStatsMoreBlocks() {
        // Same layout as trackTeamStatsMorePoints, with blocks as the stat segment.
        val teamStatisticsMoreBlock = HashMap<String, Any?>()
        teamStatisticsMoreBlock["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMoreBlock["nba.contentLevel1"] = "china"
        teamStatisticsMoreBlock["nba.contentLevel2"] = "china:nba"
        teamStatisticsMoreBlock["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMoreBlock["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMoreBlock["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticsMoreBlock["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:more"
        teamStatisticsMoreBlock["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:more:blocks"
        teamStatisticsMoreBlock["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:more:blocks"
        teamStatisticsMoreBlock["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:more:blocks"
        // Seven pipe segments ending in more|blocks.
        teamStatisticsMoreBlock["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|more|blocks"
        teamStatisticsMoreBlock["nba.language"] = "mandarin"
        teamStatisticsMoreBlock["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMoreBlock["nba.section"] = "stats"
        teamStatisticsMoreBlock["nba.subsection"] = "stats|team stats|more|blocks"
        teamStatisticsMoreBlock["nba.contentType"] = "splash"
        teamStatisticsMoreBlock["nba.loginStatus"] = loginStatus
        teamStatisticsMoreBlock["nba.loginId"] = loginId
        teamStatisticsMoreBlock["nba.deviceId"] = deviceIdString

        // State name equals levels 7 to 9.
        Analytics.trackState(
            "china:nba:china app:stats:team stats:more:blocks",
            teamStatisticsMoreBlock
        )
    }

    /**
     * 队伍统计信息的更多数据部分的-抢断
     */
    fun trackTeamStatsMoreSteals() {
        // Same layout as trackTeamStatsMorePoints, with steals as the stat segment.
        val teamStatisticsMoreSteal = HashMap<String, Any?>()
        teamStatisticsMoreSteal["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMoreSteal["nba.contentLevel1"] = "china"
        teamStatisticsMoreSteal["nba.contentLevel2"] = "china:nba"
        teamStatisticsMoreSteal["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMoreSteal["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMoreSteal["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticsMoreSteal["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:more"
        teamStatisticsMoreSteal["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:more:steals"
        teamStatisticsMoreSteal["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:more:steals"
        teamStatisticsMoreSteal["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:more:steals"
        // Seven pipe segments ending in more|steals.
        teamStatisticsMoreSteal["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|more|steals"
        teamStatisticsMoreSteal["nba.language"] = "mandarin"
        teamStatisticsMoreSteal["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMoreSteal["nba.section"] = "stats"
        teamStatisticsMoreSteal["nba.subsection"] = "stats|team stats|more|steals"
        teamStatisticsMoreSteal["nba.contentType"] = "splash"
        teamStatisticsMoreSteal["nba.loginStatus"] = loginStatus
        teamStatisticsMoreSteal["nba.loginId"] = loginId
        teamStatisticsMoreSteal["nba.deviceId"] = deviceIdString
        // State name equals levels 7 to 9.
        Analytics.trackState(
            "china:nba:china app:stats:team stats:more:steals",
            teamStatisticsMoreSteal
        )
    }

    /**
     * 队伍统计信息的更多数据部分的-oppPoint
     */
    fun trackTeamStatsMoreOppPoint() {
        // Same layout as trackTeamStatsMorePoints, with oppPoint as the stat segment, capital P
        // included.
        val teamStatisticsMoreOppPoint = HashMap<String, Any?>()
        teamStatisticsMoreOppPoint["nba.channel"] = "china:nba:china app:stats"
        teamStatisticsMoreOppPoint["nba.contentLevel1"] = "china"
        teamStatisticsMoreOppPoint["nba.contentLevel2"] = "china:nba"
        teamStatisticsMoreOppPoint["nba.contentLevel3"] = "china:nba:china app"
        teamStatisticsMoreOppPoint["nba.contentLevel4"] = "china:nba:china app:stats"
        teamStatisticsMoreOppPoint["nba.contentLevel5"] = "china:nba:china app:stats:team stats"
        teamStatisticsMoreOppPoint["nba.contentLevel6"] =
            "china:nba:china app:stats:team stats:more"
        teamStatisticsMoreOppPoint["nba.contentLevel7"] =
            "china:nba:china app:stats:team stats:more:oppPoint"
        teamStatisticsMoreOppPoint["nba.contentLevel8"] =
            "china:nba:china app:stats:team stats:more:oppPoint"
        teamStatisticsMoreOppPoint["nba.contentLevel9"] =
            "china:nba:china app:stats:team stats:more:oppPoint"
        // Seven pipe segments ending in more|oppPoint.
        teamStatisticsMoreOppPoint["nba.hierarchyLevel"] =
            "china|nba|chinaapp|stats|team stats|more|oppPoint"
        teamStatisticsMoreOppPoint["nba.language"] = "mandarin"
        teamStatisticsMoreOppPoint["nba.appName"] = "china app$appVersion$appChannel"
        teamStatisticsMoreOppPoint["nba.section"] = "stats"
        teamStatisticsMoreOppPoint["nba.subsection"] = "stats|team stats|more|oppPoint"
        teamStatisticsMoreOppPoint["nba.contentType"] = "splash"
        teamStatisticsMoreOppPoint["nba.loginStatus"] = loginStatus
        teamStatisticsMoreOppPoint["nba.loginId"] = loginId
        teamStatisticsMoreOppPoint["nba.deviceId"] = deviceIdString
        // State name equals levels 7 to 9.
        Analytics.trackState(
            "china:nba:china app:stats:team stats:more:oppPoint",
            teamStatisticsMoreOppPoint
        )
    }


    /**
     * 队伍统计信息
     */
    fun trackGamesTeamStats(teamTricode: String?, teamCity: String?) {
        // One of three methods that send team fields, with trackTeamStandingLeagueDetail and
        // trackTeamDetails. The path puts games at level 4 and stats at level 5, one segment per
        // level, so this screen ends at level 6.
        val teamStatistics = HashMap<String, Any?>()
        teamStatistics["nba.channel"] = "china:nba:china app:games"
        teamStatistics["nba.contentLevel1"] = "china"
        teamStatistics["nba.contentLevel2"] = "china:nba"
        teamStatistics["nba.contentLevel3"] = "china:nba:china app"
        teamStatistics["nba.contentLevel4"] = "china:nba:china app:games"
        teamStatistics["nba.contentLevel5"] = "china:nba:china app:games:stats"
        teamStatistics["nba.contentLevel6"] = "china:nba:china app:games:stats:team stats"
        teamStatistics["nba.contentLevel7"] = "china:nba:china app:games:stats:team stats"
        teamStatistics["nba.contentLevel8"] = "china:nba:china app:games:stats:team stats"
        teamStatistics["nba.contentLevel9"] = "china:nba:china app:games:stats:team stats"
        // Six pipe segments: china|nba|chinaapp|games|stats|team stats.
        teamStatistics["nba.hierarchyLevel"] = "china|nba|chinaapp|games|stats|team stats"
        teamStatistics["nba.language"] = "mandarin"
        teamStatistics["nba.appName"] = "china app$appVersion$appChannel"
        // Section is stats while channel and level 4 are the games path, and subsection begins
        // with games.
        teamStatistics["nba.section"] = "stats"
        teamStatistics["nba.subsection"] = "games|stats|team stats"
        teamStatistics["nba.contentType"] = "splash"
        teamStatistics["nba.loginStatus"] = loginStatus
        teamStatistics["nba.loginId"] = loginId
        teamStatistics["nba.deviceId"] = deviceIdString
        // teamCity goes to nba.teamName and teamTricode to nba.teamId, the same mapping as the
        // other team methods. Nulls are stored as null values.
        teamStatistics["nba.teamName"] = teamCity
        teamStatistics["nba.teamId"] = teamTricode
        // State name matches levels 6 to 9 and holds no team value. Which team was viewed is
        // carried only by the two team keys.
        Analytics.trackState("china:nba:china app:games:stats:team stats", teamStatistics)
    }


    /**
     * 进入更多部分中的球队列表
     */
    fun trackMoreTeamList() {
        // The path has five segments, so levels 5 through 9 all repeat "china:nba:china
        // app:more:team list".
        val teamList = HashMap<String, Any?>()
        teamList["nba.channel"] = "china:nba:china app:more"
        teamList["nba.contentLevel1"] = "china"
        teamList["nba.contentLevel2"] = "china:nba"
        teamList["nba.contentLevel3"] = "china:nba:china app"
        teamList["nba.contentLevel4"] = "china:nba:china app:more"
        teamList["nba.contentLevel5"] = "china:nba:china app:more:team list"
        teamList["nba.contentLevel6"] = "china:nba:china app:more:team list"
        teamList["nba.contentLevel7"] = "china:nba:china app:more:team list"
        teamList["nba.contentLevel8"] = "china:nba:china app:more:team list"
        teamList["nba.contentLevel9"] = "china:nba:china app:more:team list"
        // Five pipe segments: china|nba|chinaapp|more|team list.
        teamList["nba.hierarchyLevel"] = "china|nba|chinaapp|more|team list"
        teamList["nba.language"] = "mandarin"
        teamList["nba.appName"] = "china app$appVersion$appChannel"
        teamList["nba.section"] = "more"
        teamList["nba.subsection"] = "more|team list"
        teamList["nba.contentType"] = "splash"
        teamList["nba.loginStatus"] = loginStatus
        teamList["nba.loginId"] = loginId
        teamList["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:more:team list", teamList)
    }

    /**
     * 进入了某个球队详情
     */
    fun trackTeamDetails(teamTricode: String?, teamCity: String?) {
        // The path stops at team details, so levels 4 through 9 all hold the same string.
        val teamDetails = HashMap<String, Any?>()
        teamDetails["nba.channel"] = "china:nba:china app:team details"
        teamDetails["nba.contentLevel1"] = "china"
        teamDetails["nba.contentLevel2"] = "china:nba"
        teamDetails["nba.contentLevel3"] = "china:nba:china app"
        teamDetails["nba.contentLevel4"] = "china:nba:china app:team details"
        teamDetails["nba.contentLevel5"] = "china:nba:china app:team details"
        teamDetails["nba.contentLevel6"] = "china:nba:china app:team details"
        teamDetails["nba.contentLevel7"] = "china:nba:china app:team details"
        teamDetails["nba.contentLevel8"] = "china:nba:china app:team details"
        teamDetails["nba.contentLevel9"] = "china:nba:china app:team details"
        // Four pipe segments: china|nba|chinaapp|team details.
        teamDetails["nba.hierarchyLevel"] = "china|nba|chinaapp|team details"
        teamDetails["nba.language"] = "mandarin"
        teamDetails["nba.appName"] = "china app$appVersion$appChannel"
        teamDetails["nba.section"] = "team details"
        // Section and subsection carry the same single value here.
        teamDetails["nba.subsection"] = "team details"
        teamDetails["nba.contentType"] = "splash"
        teamDetails["nba.loginStatus"] = loginStatus
        teamDetails["nba.loginId"] = loginId
        teamDetails["nba.deviceId"] = deviceIdString
        // The team keys are sent only on this team details event. The roster, video, news,
        // schedule and store events below carry no team fields, so linking them to a team depends
        // on other data.
        teamDetails["nba.teamName"] = teamCity
        teamDetails["nba.teamId"] = teamTricode
        // State name equals levels 4 to 9.
        Analytics.trackState("china:nba:china app:team details", teamDetails)

    }
    /**
     * 在球队详情中进入阵容部分
     */
    fun trackTeamRoster() {
        // The roster, video, news, schedule and store methods share one layout. Level 4 is team
        // details, levels 5 to 9 add the section name, and only that name changes between them.
        val teamRoster = HashMap<String, Any?>()
        teamRoster["nba.channel"] = "china:nba:china app:team details"
        teamRoster["nba.contentLevel1"] = "china"
        teamRoster["nba.contentLevel2"] = "china:nba"
        teamRoster["nba.contentLevel3"] = "china:nba:china app"
        teamRoster["nba.contentLevel4"] = "china:nba:china app:team details"
        teamRoster["nba.contentLevel5"] = "china:nba:china app:team details:roster"
        teamRoster["nba.contentLevel6"] = "china:nba:china app:team details:roster"
        teamRoster["nba.contentLevel7"] = "china:nba:china app:team details:roster"
        teamRoster["nba.contentLevel8"] = "china:nba:china app:team details:roster"
        teamRoster["nba.contentLevel9"] = "china:nba:china app:team details:roster"
        // Five pipe segments ending in roster.
        teamRoster["nba.hierarchyLevel"] = "china|nba|chinaapp|team details|roster"
        teamRoster["nba.language"] = "mandarin"
        teamRoster["nba.appName"] = "china app$appVersion$appChannel"
        teamRoster["nba.section"] = "team details"
        teamRoster["nba.subsection"] = "team details|roster"
        teamRoster["nba.contentType"] = "splash"
        teamRoster["nba.loginStatus"] = loginStatus
        teamRoster["nba.loginId"] = loginId
        teamRoster["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:team details:roster", teamRoster)
    }
    /**
     * 在球队的详情中进入者视频部分,并进行播放视频
     */
    fun trackTeamVideo(autoplay:String?) {
        // Same layout as trackTeamRoster, with video as the section name, plus one caller value.
        val teamVedio = HashMap<String, Any?>()
        teamVedio["nba.channel"] = "china:nba:china app:team details"
        teamVedio["nba.contentLevel1"] = "china"
        teamVedio["nba.contentLevel2"] = "china:nba"
        teamVedio["nba.contentLevel3"] = "china:nba:china app"
        teamVedio["nba.contentLevel4"] = "china:nba:china app:team details"
        teamVedio["nba.contentLevel5"] = "china:nba:china app:team details:video"
        teamVedio["nba.contentLevel6"] = "china:nba:china app:team details:video"
        teamVedio["nba.contentLevel7"] = "china:nba:china app:team details:video"
        teamVedio["nba.contentLevel8"] = "china:nba:china app:team details:video"
        teamVedio["nba.contentLevel9"] = "china:nba:china app:team details:video"
        // Five pipe segments ending in video.
        teamVedio["nba.hierarchyLevel"] = "china|nba|chinaapp|team details|video"
        teamVedio["nba.language"] = "mandarin"
        teamVedio["nba.appName"] = "china app$appVersion$appChannel"
        teamVedio["nba.section"] = "team details"
        teamVedio["nba.subsection"] = "team details|video"
        teamVedio["nba.contentType"] = "splash"
        teamVedio["nba.loginStatus"] = loginStatus
        teamVedio["nba.loginId"] = loginId
        // nba.autoplay is set only in this method. The caller's string, possibly null, goes in
        // unchanged.
        teamVedio["nba.autoplay"] = autoplay
        teamVedio["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:team details:video", teamVedio)
    }
    /**
     * 在球队的详情中进入者新闻部分
     */
    fun trackTeamNews() {
        // Same layout as trackTeamRoster, with news as the section name.
        val teamNews = HashMap<String, Any?>()
        teamNews["nba.channel"] = "china:nba:china app:team details"
        teamNews["nba.contentLevel1"] = "china"
        teamNews["nba.contentLevel2"] = "china:nba"
        teamNews["nba.contentLevel3"] = "china:nba:china app"
        teamNews["nba.contentLevel4"] = "china:nba:china app:team details"
        teamNews["nba.contentLevel5"] = "china:nba:china app:team details:news"
        teamNews["nba.contentLevel6"] = "china:nba:china app:team details:news"
        teamNews["nba.contentLevel7"] = "china:nba:china app:team details:news"
        teamNews["nba.contentLevel8"] = "china:nba:china app:team details:news"
        teamNews["nba.contentLevel9"] = "china:nba:china app:team details:news"
        // Five pipe segments ending in news.
        teamNews["nba.hierarchyLevel"] = "china|nba|chinaapp|team details|news"
        teamNews["nba.language"] = "mandarin"
        teamNews["nba.appName"] = "china app$appVersion$appChannel"
        teamNews["nba.section"] = "team details"
        teamNews["nba.subsection"] = "team details|news"
        teamNews["nba.contentType"] = "splash"
        teamNews["nba.loginStatus"] = loginStatus
        teamNews["nba.loginId"] = loginId
        teamNews["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:team details:news", teamNews)
    }
    /**
     * 在球队的详情中进入者比赛部分
     */
    fun trackTeamSchedule() {
        // Same layout as trackTeamRoster, with schedule as the section name.
        val teamSchedule = HashMap<String, Any?>()
        teamSchedule["nba.channel"] = "china:nba:china app:team details"
        teamSchedule["nba.contentLevel1"] = "china"
        teamSchedule["nba.contentLevel2"] = "china:nba"
        teamSchedule["nba.contentLevel3"] = "china:nba:china app"
        teamSchedule["nba.contentLevel4"] = "china:nba:china app:team details"
        teamSchedule["nba.contentLevel5"] = "china:nba:china app:team details:schedule"
        teamSchedule["nba.contentLevel6"] = "china:nba:china app:team details:schedule"
        teamSchedule["nba.contentLevel7"] = "china:nba:china app:team details:schedule"
        teamSchedule["nba.contentLevel8"] = "china:nba:china app:team details:schedule"
        teamSchedule["nba.contentLevel9"] = "china:nba:china app:team details:schedule"
        // Five pipe segments ending in schedule.
        teamSchedule["nba.hierarchyLevel"] = "china|nba|chinaapp|team details|schedule"
        teamSchedule["nba.language"] = "mandarin"
        teamSchedule["nba.appName"] = "china app$appVersion$appChannel"
        teamSchedule["nba.section"] = "team details"
        teamSchedule["nba.subsection"] = "team details|schedule"
        teamSchedule["nba.contentType"] = "splash"
        teamSchedule["nba.loginStatus"] = loginStatus
        teamSchedule["nba.loginId"] = loginId
        teamSchedule["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:team details:schedule", teamSchedule)
    }
    /**
     * 在球队的详情中进入者商店部分
     */
    fun trackTeamStore() {
        // Same layout as trackTeamRoster, with store as the section name.
        val teamStore = HashMap<String, Any?>()
        teamStore["nba.channel"] = "china:nba:china app:team details"
        teamStore["nba.contentLevel1"] = "china"
        teamStore["nba.contentLevel2"] = "china:nba"
        teamStore["nba.contentLevel3"] = "china:nba:china app"
        teamStore["nba.contentLevel4"] = "china:nba:china app:team details"
        teamStore["nba.contentLevel5"] = "china:nba:china app:team details:store"
        teamStore["nba.contentLevel6"] = "china:nba:china app:team details:store"
        teamStore["nba.contentLevel7"] = "china:nba:china app:team details:store"
        teamStore["nba.contentLevel8"] = "china:nba:china app:team details:store"
        teamStore["nba.contentLevel9"] = "china:nba:china app:team details:store"
        // Five pipe segments ending in store.
        teamStore["nba.hierarchyLevel"] = "china|nba|chinaapp|team details|store"
        teamStore["nba.language"] = "mandarin"
        teamStore["nba.appName"] = "china app$appVersion$appChannel"
        teamStore["nba.section"] = "team details"
        teamStore["nba.subsection"] = "team details|store"
        teamStore["nba.contentType"] = "splash"
        teamStore["nba.loginStatus"] = loginStatus
        teamStore["nba.loginId"] = loginId
        teamStore["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:team details:store", teamStore)
    }

    /**
     * 进入更多部分中的球员列表
     */
    fun trackMorePlayerList() {
        // Mirrors trackMoreTeamList with player list in place of team list. Levels 5 through 9
        // repeat the same five-segment path.
        val morePlayerList = HashMap<String, Any?>()
        morePlayerList["nba.channel"] = "china:nba:china app:more"
        morePlayerList["nba.contentLevel1"] = "china"
        morePlayerList["nba.contentLevel2"] = "china:nba"
        morePlayerList["nba.contentLevel3"] = "china:nba:china app"
        morePlayerList["nba.contentLevel4"] = "china:nba:china app:more"
        morePlayerList["nba.contentLevel5"] = "china:nba:china app:more:player list"
        morePlayerList["nba.contentLevel6"] = "china:nba:china app:more:player list"
        morePlayerList["nba.contentLevel7"] = "china:nba:china app:more:player list"
        morePlayerList["nba.contentLevel8"] = "china:nba:china app:more:player list"
        morePlayerList["nba.contentLevel9"] = "china:nba:china app:more:player list"
        // Five pipe segments: china|nba|chinaapp|more|player list.
        morePlayerList["nba.hierarchyLevel"] = "china|nba|chinaapp|more|player list"
        morePlayerList["nba.language"] = "mandarin"
        morePlayerList["nba.appName"] = "china app$appVersion$appChannel"
        morePlayerList["nba.section"] = "more"
        morePlayerList["nba.subsection"] = "more|player list"
        morePlayerList["nba.contentType"] = "splash"
        morePlayerList["nba.loginStatus"] = loginStatus
        morePlayerList["nba.loginId"] = loginId
        morePlayerList["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:more:player list", morePlayerList)
    }

    /**
     * 进入了球员详情页面
     */
    fun trackPlayerSeasonStats(playerName: String?) {
        // One of two methods that send nba.playerName; the other is trackPlayerGameStats. Levels 5
        // to 9 hold the season stats path under player details.
        val playerSeasonStats = HashMap<String, Any?>()
        playerSeasonStats["nba.channel"] = "china:nba:china app:player details"
        playerSeasonStats["nba.contentLevel1"] = "china"
        playerSeasonStats["nba.contentLevel2"] = "china:nba"
        playerSeasonStats["nba.contentLevel3"] = "china:nba:china app"
        playerSeasonStats["nba.contentLevel4"] = "china:nba:china app:player details"
        playerSeasonStats["nba.contentLevel5"] = "china:nba:china app:player details:season stats"
        playerSeasonStats["nba.contentLevel6"] = "china:nba:china app:player details:season stats"
        playerSeasonStats["nba.contentLevel7"] = "china:nba:china app:player details:season stats"
        playerSeasonStats["nba.contentLevel8"] = "china:nba:china app:player details:season stats"
        playerSeasonStats["nba.contentLevel9"] = "china:nba:china app:player details:season stats"
        // Five pipe segments ending in season stats.
        playerSeasonStats["nba.hierarchyLevel"] =
            "china|nba|chinaapp|player details|season stats"
        playerSeasonStats["nba.language"] = "mandarin"
        playerSeasonStats["nba.appName"] = "china app$appVersion$appChannel"
        playerSeasonStats["nba.section"] = "player details"
        playerSeasonStats["nba.subsection"] = "player details|season stats"
        playerSeasonStats["nba.contentType"] = "splash"
        playerSeasonStats["nba.loginStatus"] = loginStatus
        playerSeasonStats["nba.loginId"] = loginId
        playerSeasonStats["nba.deviceId"] = deviceIdString
        // playerName is stored unchanged and may be null.
        playerSeasonStats["nba.playerName"] = playerName
        // State name matches levels 5 to 9 and holds no player value, so the player is identified
        // only through nba.playerName.
        Analytics.trackState("china:nba:china app:player details:season stats", playerSeasonStats)
    }
    /**
     * 进入了球员详情页面中的职业生涯统计部分
     */
    fun trackPlayerCareerStats() {
        // Same layout as trackPlayerSeasonStats, with career stats as the last segment. This
        // method sends no nba.playerName, so the career view carries no player value of its own.
        val playerCAreerStats = HashMap<String, Any?>()
        playerCAreerStats["nba.channel"] = "china:nba:china app:player details"
        playerCAreerStats["nba.contentLevel1"] = "china"
        playerCAreerStats["nba.contentLevel2"] = "china:nba"
        playerCAreerStats["nba.contentLevel3"] = "china:nba:china app"
        playerCAreerStats["nba.contentLevel4"] = "china:nba:china app:player details"
        playerCAreerStats["nba.contentLevel5"] = "china:nba:china app:player details:career stats"
        playerCAreerStats["nba.contentLevel6"] = "china:nba:china app:player details:career stats"
        playerCAreerStats["nba.contentLevel7"] = "china:nba:china app:player details:career stats"
        playerCAreerStats["nba.contentLevel8"] = "china:nba:china app:player details:career stats"
        playerCAreerStats["nba.contentLevel9"] = "china:nba:china app:player details:career stats"
        // Five pipe segments ending in career stats.
        playerCAreerStats["nba.hierarchyLevel"] =
            "china|nba|chinaapp|player details|career stats"
        playerCAreerStats["nba.language"] = "mandarin"
        playerCAreerStats["nba.appName"] = "china app$appVersion$appChannel"
        playerCAreerStats["nba.section"] = "player details"
        playerCAreerStats["nba.subsection"] = "player details|career stats"
        playerCAreerStats["nba.contentType"] = "splash"
        playerCAreerStats["nba.loginStatus"] = loginStatus
        playerCAreerStats["nba.loginId"] = loginId
        playerCAreerStats["nba.deviceId"] = deviceIdString
        // State name matches levels 5 to 9.
        Analytics.trackState("china:nba:china app:player details:career stats", playerCAreerStats)
    }

    /**
     * 比赛统计中的球员统计
     */
    fun trackPlayerGameStats(playerName: String?) {
        // Path layout matches trackGamesTeamStats, with player stats in place of team stats. Games
        // is at level 4, stats at level 5, and levels 6 to 9 repeat the player stats path.
        val morePlayerStats = HashMap<String, Any?>()
        morePlayerStats["nba.channel"] = "china:nba:china app:games"
        morePlayerStats["nba.contentLevel1"] = "china"
        morePlayerStats["nba.contentLevel2"] = "china:nba"
        morePlayerStats["nba.contentLevel3"] = "china:nba:china app"
        morePlayerStats["nba.contentLevel4"] = "china:nba:china app:games"
        morePlayerStats["nba.contentLevel5"] = "china:nba:china app:games:stats"
        morePlayerStats["nba.contentLevel6"] = "china:nba:china app:games:stats:player stats"
        morePlayerStats["nba.contentLevel7"] = "china:nba:china app:games:stats:player stats"
        morePlayerStats["nba.contentLevel8"] = "china:nba:china app:games:stats:player stats"
        morePlayerStats["nba.contentLevel9"] = "china:nba:china app:games:stats:player stats"
        // Six pipe segments: china|nba|chinaapp|games|stats|player stats.
        morePlayerStats["nba.hierarchyLevel"] = "china|nba|chinaapp|games|stats|player stats"
        morePlayerStats["nba.language"] = "mandarin"
        morePlayerStats["nba.appName"] = "china app$appVersion$appChannel"
        morePlayerStats["nba.section"] = "stats"
        // nba.subsection here holds the full pipe path, the same string as nba.hierarchyLevel.
        // Other methods send only the trailing segments, for example stats|player stats|daily.
        morePlayerStats["nba.subsection"] = "china|nba|chinaapp|games|stats|player stats"
        morePlayerStats["nba.contentType"] = "splash"
        morePlayerStats["nba.loginStatus"] = loginStatus
        morePlayerStats["nba.loginId"] = loginId
        morePlayerStats["nba.deviceId"] = deviceIdString
        // playerName is stored unchanged and may be null.
        morePlayerStats["nba.playerName"] = playerName
        // The state name is the same string as levels 6 to 9, which the game-level player stats
        // view shares with no other method.
        Analytics.trackState("china:nba:china app:games:stats:player stats", morePlayerStats)
    }
}
