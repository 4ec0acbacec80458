/*
 * Sends page-view records to Adobe Analytics for the games pages: the schedule calendar, the
 * my-team calendar, and the per-game tabs, which are play-by-play, live chat, news, matchup,
 * preview, statistics and highlights. Each page method fills one map with a nine-level content
 * path, a pipe-separated hierarchy, a section and a subsection. It adds fixed language and
 * content-type values, the composed app name, the login and device values and, for game pages, the
 * game id. It then passes the map and a page name to Analytics.trackState. The game methods build
 * their paths from the caller's teamsService and gameSlug strings. The article method builds its
 * map but never sends it.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

/**
 * Every page method builds a fresh map, so no state is shared between calls. The device and app
 * vals below are read from AdobeHelper once, when this object is first touched. Login id and
 * status are read on each use. A later change in the other helper values is not picked up here.
 */
object MatchPVCount : MatchPVCountInterface {
   /**
    * Joins the helper's uuid and device type with a slash, for example "u" and "t" give "u/t"; the
    * same string goes into nba.deviceId on every page.
    */
   private val deviceId = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()
   /**
    * Used only as the middle part of nba.appName, placed straight after "china app" with no
    * separator.
    */
   private val appNamePart = AdobeHelper.channelRoute
   /**
    * Login id and status are read from the helper each time they are used, so a later login or
    * logout is reflected in the next page view.
    */
   private val loginId get() = AdobeHelper.userId
   private val loginStatus get() = AdobeHelper.memberStatus
   /**
    * Appended last in nba.appName, directly after appNamePart.
    */
   private val appNameSuffix = AdobeHelper.appName

   /**
    * 赛程日历页
    */
   fun trackScheduleCalendar() {
      // Values are typed Any? so that a null login id, status or game id can go into the map as a
      // null entry instead of failing.
      val variables = HashMap<String, Any?>()
      // Every method in this object sets the same channel; only the deeper levels tell the pages
      // apart.
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:schedule")
      // This page's path ends at "calendar" at level 6, so levels 7 to 9 repeat that deepest path;
      // every method fills all nine level keys this way.
      variables.put("nba.contentLevel6", "china:nba:china app:games:schedule:calendar")
      variables.put("nba.contentLevel7", "china:nba:china app:games:schedule:calendar")
      variables.put("nba.contentLevel8", "china:nba:china app:games:schedule:calendar")
      variables.put("nba.contentLevel9", "china:nba:china app:games:schedule:calendar")
      // The hierarchy uses "|" as its separator and writes "chinaapp" without the space, unlike
      // the colon-joined content levels.
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|schedule|calendar")
      variables.put("nba.language", "mandarin")
      // Example: with appNamePart "A" and appNameSuffix "B" the value is "china appAB".
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      // The subsection is the hierarchy without its first three segments, "china|nba|chinaapp|".
      variables.put("nba.subsection", "games|schedule|calendar")
      // Every page in this object sends "splash" as its content type, whichever page it is.
      variables.put("nba.contentType", "splash")
      // loginStatus and loginId are getters, so these two lines read the helper's current values
      // at the moment of this call.
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.deviceId", deviceId)

      // The page name passed here is the same string as contentLevel9, so a change to the path
      // must be made in both places.
      Analytics.trackState("china:nba:china app:games:schedule:calendar",variables)
   }

   /**
    * 我的球队日历页
    */
   fun trackMyTeamCalendar(){
      // Builds the same layout as the schedule calendar, with "my team" in place of "schedule" at
      // level 5 and below.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:my team")
      variables.put("nba.contentLevel6", "china:nba:china app:games:my team:calendar")
      variables.put("nba.contentLevel7", "china:nba:china app:games:my team:calendar")
      variables.put("nba.contentLevel8", "china:nba:china app:games:my team:calendar")
      variables.put("nba.contentLevel9", "china:nba:china app:games:my team:calendar")
      // "my team" keeps its space in the hierarchy, although "china app" becomes "chinaapp".
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|my team|calendar")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|my team|calendar")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:my team:calendar",variables)
   }

   /**
    * 比赛文字直播页
    */
    fun trackGamePlayByPlay(gameId: String?, gameSlug: String?, teamsService: String?) {
      // The game-tab methods share this layout and differ only in the last path segment, here
      // "pbp". teamsService sits at level 5, "game" at level 6, gameSlug at level 7 and the tab
      // name at level 8.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      // Kotlin string templates write a null argument as the text "null", so a null teamsService
      // gives "china:nba:china app:games:null" and no exception is thrown.
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      // Example: teamsService "t" and gameSlug "s" give "china:nba:china app:games:t:game:s".
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:pbp")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:pbp")
      // With the same example values this is "china|nba|chinaapp|games|t|game|s|pbp", and the
      // subsection below is "games|t|game|s|pbp".
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|pbp")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|pbp")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      // gameId is stored only under its own key and appears in no path or page name, so two games
      // that share a teamsService and gameSlug are told apart only by this value.
      variables.put("nba.gameId", gameId)
      variables.put("nba.deviceId", deviceId)

      // Page name equals contentLevel8 and contentLevel9, and it carries the same interpolated
      // teamsService and gameSlug.
      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:pbp",variables)
   }

   /**
    * 比赛直播聊天页
    */
    fun trackGameLiveChat(gameId: String?,gameSlug: String?,teamsService: String?) {
      // Same layout as trackGamePlayByPlay, with "livechat" as the last segment.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:livechat")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:livechat")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|livechat")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|livechat")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.gameId", gameId)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:livechat",variables)
   }

   /**
    * 比赛新闻页
    */
    fun trackGameNews(gameId: String?,gameSlug: String?,teamsService: String?) {
      // Same layout as trackGamePlayByPlay, with "news" as the last segment.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:news")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:news")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|news")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|news")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.gameId", gameId)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:news",variables)
   }

   /**
    * 球队对比页
    */
    fun trackGameMatchup(gameId: String?,gameSlug: String?,teamsService: String?) {
      // Same layout as trackGamePlayByPlay, with "matchup" as the last segment.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:matchup")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:matchup")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|matchup")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|matchup")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.gameId", gameId)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:matchup",variables)
   }

   /**
    * 赛前前瞻页
    */
   fun trackGamePreview(gameId: String?,gameSlug: String?,teamsService: String?) {
      // Same layout as trackGamePlayByPlay, with "preview" as the last segment.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:preview")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:preview")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|preview")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|preview")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.gameId", gameId)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:preview",variables)
   }

   /**
    * 比赛统计页
    */
    fun trackGameStatistics(gameId: String?,gameSlug: String?,teamsService: String?) {
      // Same layout as trackGamePlayByPlay, with "statistics" as the last segment.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:statistics")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:statistics")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|statistics")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|statistics")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.gameId", gameId)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:statistics",variables)
   }

   /**
    * 比赛集锦页
    */
    fun trackGameHighlights(autoplay: String?,gameId: String?,gameSlug: String?,teamsService: String?) {
      // Same layout as the other game tabs, with "highlights" as the last segment. The extra
      // autoplay argument is added as one more key.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:$teamsService")
      variables.put("nba.contentLevel6", "china:nba:china app:games:$teamsService:game")
      variables.put("nba.contentLevel7", "china:nba:china app:games:$teamsService:game:$gameSlug")
      variables.put("nba.contentLevel8", "china:nba:china app:games:$teamsService:game:$gameSlug:highlights")
      variables.put("nba.contentLevel9", "china:nba:china app:games:$teamsService:game:$gameSlug:highlights")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|$teamsService|game|$gameSlug|highlights")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|$teamsService|game|$gameSlug|highlights")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.gameId", gameId)
      // autoplay is stored as the caller gives it, null included, and appears in no path.
      variables.put("nba.autoplay", autoplay)
      variables.put("nba.deviceId", deviceId)

      Analytics.trackState("china:nba:china app:games:$teamsService:game:$gameSlug:highlights",variables)
   }

   /**
    * 赛程比赛文章页，只组装参数，不上报
    */
    fun trackGameArticle(autoplay: String?,gameId: String?,articleId: String?,articleTitle: String?) {
      // Takes no teamsService or gameSlug, so the path is fixed at "schedule:game" for every
      // article, whatever game it belongs to.
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:games")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:games")
      variables.put("nba.contentLevel5", "china:nba:china app:games:schedule")
      variables.put("nba.contentLevel6", "china:nba:china app:games:schedule:game")
      // The path ends at level 6, so levels 7 to 9 repeat "schedule:game".
      variables.put("nba.contentLevel7", "china:nba:china app:games:schedule:game")
      variables.put("nba.contentLevel8", "china:nba:china app:games:schedule:game")
      variables.put("nba.contentLevel9", "china:nba:china app:games:schedule:game")
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|games|schedule|game")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "games")
      variables.put("nba.subsection", "games|schedule|game")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      // The article title, article id and game id are stored only under their own keys. No path or
      // name is built from them.
      variables.put("nba.articleTitle", articleTitle)
      variables.put("nba.articleId", articleId)
      variables.put("nba.gameId", gameId)
      variables.put("nba.autoplay", autoplay)
      // The map is local and is neither returned nor stored, so it goes out of scope when the
      // method returns.
      variables.put("nba.deviceId", deviceId)
   }
}
