/*
 * Sends page-view records to Adobe Analytics for the "more" section: its home page and the
 * important-dates, playoffs-bracket, ttnba and store pages. Each method fills a new map with the
 * channel, a nine-level content path, a pipe-separated hierarchy, a section and a subsection. It
 * adds fixed language and content-type values, the app name and the login and device values. It
 * then calls Analytics.trackState with a page name equal to the deepest path. No method takes
 * arguments, so every path is a fixed string.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

/**
 * Same field set and layout as MatchPVCount, under the "more" channel. The vals other than the
 * login ones are also captured once, when this object is first touched.
 */
object MorePVCount : MorePVCountInterface {

   /**
    * Uuid and device type joined by a slash, for example "u" and "t" give "u/t".
    */
   private val deviceId = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()
   private val appNamePart = AdobeHelper.channelRoute
   /**
    * These two getters read the helper again each time a page is tracked, so a login or logout
    * between calls shows in the next record.
    */
   private val loginId get() = AdobeHelper.userId
   private val loginStatus get() = AdobeHelper.memberStatus
   /**
    * Read once at object start-up, like the device id and app name part here.
    */
   private val appNameSuffix =  AdobeHelper.appName

   /**
    * 更多页面
    */
   fun trackMoreHome(){
      // The home page is only four levels deep, so levels 4 to 9 all hold "china:nba:china
      // app:more".
      val variables = HashMap<String, Any?>()
      variables.put("nba.channel", "china:nba:china app:more")
      variables.put("nba.contentLevel1", "china")
      variables.put("nba.contentLevel2", "china:nba")
      variables.put("nba.contentLevel3", "china:nba:china app")
      variables.put("nba.contentLevel4", "china:nba:china app:more")
      variables.put("nba.contentLevel5", "china:nba:china app:more")
      variables.put("nba.contentLevel6", "china:nba:china app:more")
      variables.put("nba.contentLevel7", "china:nba:china app:more")
      variables.put("nba.contentLevel8", "china:nba:china app:more")
      variables.put("nba.contentLevel9", "china:nba:china app:more")
      // Has four segments, with "chinaapp" written without a space.
      variables.put("nba.hierarchyLevel", "china|nba|chinaapp|more")
      variables.put("nba.language", "mandarin")
      variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
      variables.put("nba.section", "more")
      // At the home page the subsection equals the section, because there is no deeper segment to
      // add.
      variables.put("nba.subsection", "more")
      variables.put("nba.contentType", "splash")
      variables.put("nba.loginStatus", loginStatus)
      variables.put("nba.loginId", loginId)
      variables.put("nba.deviceId", deviceId)

      // Page name equals contentLevel9; if the path changes, this string must change with it.
      Analytics.trackState("china:nba:china app:more",variables)
   }

    /**
     * 重要日期本页
     */
    fun trackImportantDates(){
        val variables = HashMap<String, Any?>()
        variables.put("nba.channel", "china:nba:china app:more")
        variables.put("nba.contentLevel1", "china")
        variables.put("nba.contentLevel2", "china:nba")
        variables.put("nba.contentLevel3", "china:nba:china app")
        variables.put("nba.contentLevel4", "china:nba:china app:more")
        // The sub-page is the fifth segment, and levels 6 to 9 repeat it.
        variables.put("nba.contentLevel5", "china:nba:china app:more:important date")
        variables.put("nba.contentLevel6", "china:nba:china app:more:important date")
        variables.put("nba.contentLevel7", "china:nba:china app:more:important date")
        variables.put("nba.contentLevel8", "china:nba:china app:more:important date")
        variables.put("nba.contentLevel9", "china:nba:china app:more:important date")
        // "important date" keeps its space here, while "china app" loses its space.
        variables.put("nba.hierarchyLevel", "china|nba|chinaapp|more|important date")
        variables.put("nba.language", "mandarin")
        variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
        variables.put("nba.section", "more")
        // Built as section plus "|" plus sub-page, "more|important date"; the other sub-pages
        // follow the same pattern.
        variables.put("nba.subsection", "more|important date")
        variables.put("nba.contentType", "splash")
        variables.put("nba.loginStatus", loginStatus)
        variables.put("nba.loginId", loginId)
        variables.put("nba.deviceId", deviceId)

       Analytics.trackState("china:nba:china app:more:important date",variables)
    }

    /**
     * 季后赛签表页
     */
    fun trackPlayoffsBracket(){
        val variables = HashMap<String, Any?>()
        variables.put("nba.channel", "china:nba:china app:more")
        variables.put("nba.contentLevel1", "china")
        variables.put("nba.contentLevel2", "china:nba")
        variables.put("nba.contentLevel3", "china:nba:china app")
        variables.put("nba.contentLevel4", "china:nba:china app:more")
        // Same pattern as important dates, with "playoffs bracket" as the fifth segment, space
        // included.
        variables.put("nba.contentLevel5", "china:nba:china app:more:playoffs bracket")
        variables.put("nba.contentLevel6", "china:nba:china app:more:playoffs bracket")
        variables.put("nba.contentLevel7", "china:nba:china app:more:playoffs bracket")
        variables.put("nba.contentLevel8", "china:nba:china app:more:playoffs bracket")
        variables.put("nba.contentLevel9", "china:nba:china app:more:playoffs bracket")
        variables.put("nba.hierarchyLevel", "china|nba|chinaapp|more|playoffs bracket")
        variables.put("nba.language", "mandarin")
        variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
        variables.put("nba.section", "more")
        variables.put("nba.subsection", "more|playoffs bracket")
        variables.put("nba.contentType", "splash")
        variables.put("nba.loginStatus", loginStatus)
        variables.put("nba.loginId", loginId)
        variables.put("nba.deviceId", deviceId)

        Analytics.trackState("china:nba:china app:more:playoffs bracket",variables)
    }

    /**
     * ttnba 页面
     */
    fun trackTtnba(){
        val variables = HashMap<String, Any?>()
        variables.put("nba.channel", "china:nba:china app:more")
        variables.put("nba.contentLevel1", "china")
        variables.put("nba.contentLevel2", "china:nba")
        variables.put("nba.contentLevel3", "china:nba:china app")
        variables.put("nba.contentLevel4", "china:nba:china app:more")
        // Same pattern, with "ttnba" as the fifth segment.
        variables.put("nba.contentLevel5", "china:nba:china app:more:ttnba")
        variables.put("nba.contentLevel6", "china:nba:china app:more:ttnba")
        variables.put("nba.contentLevel7", "china:nba:china app:more:ttnba")
        variables.put("nba.contentLevel8", "china:nba:china app:more:ttnba")
        variables.put("nba.contentLevel9", "china:nba:china app:more:ttnba")
        variables.put("nba.hierarchyLevel", "china|nba|chinaapp|more|ttnba")
        variables.put("nba.language", "mandarin")
        variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
        variables.put("nba.section", "more")
        variables.put("nba.subsection", "more|ttnba")
        variables.put("nba.contentType", "splash")
        variables.put("nba.loginStatus", loginStatus)
        variables.put("nba.loginId", loginId)
        variables.put("nba.deviceId", deviceId)

        Analytics.trackState("china:nba:china app:more:ttnba",variables)
    }

    /**
     * 商城页
     */
    fun trackNbaStore(){
        val variables = HashMap<String, Any?>()
        variables.put("nba.channel", "china:nba:china app:more")
        variables.put("nba.contentLevel1", "china")
        variables.put("nba.contentLevel2", "china:nba")
        variables.put("nba.contentLevel3", "china:nba:china app")
        variables.put("nba.contentLevel4", "china:nba:china app:more")
        // Same pattern, with "nbastore" as the fifth segment, written as one word in every field.
        variables.put("nba.contentLevel5", "china:nba:china app:more:nbastore")
        variables.put("nba.contentLevel6", "china:nba:china app:more:nbastore")
        variables.put("nba.contentLevel7", "china:nba:china app:more:nbastore")
        variables.put("nba.contentLevel8", "china:nba:china app:more:nbastore")
        variables.put("nba.contentLevel9", "china:nba:china app:more:nbastore")
        variables.put("nba.hierarchyLevel", "china|nba|chinaapp|more|nbastore")
        variables.put("nba.language", "mandarin")
        variables.put("nba.appName", "china app" + appNamePart + appNameSuffix)
        variables.put("nba.section", "more")
        variables.put("nba.subsection", "more|nbastore")
        variables.put("nba.contentType", "splash")
        variables.put("nba.loginStatus", loginStatus)
        variables.put("nba.loginId", loginId)
        variables.put("nba.deviceId", deviceId)

        // Page name equals contentLevel9 for this page.
        Analytics.trackState("china:nba:china app:more:nbastore",variables)
    }


}
