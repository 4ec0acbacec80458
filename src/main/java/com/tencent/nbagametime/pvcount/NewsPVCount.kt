/*
 * Reports screen views of the "latest" section pages to Adobe Analytics through
 * Analytics.trackState. Each public method builds a new HashMap of "nba."-prefixed context data,
 * fills in that page's fixed path fields along with the device, app and login values held on the
 * object, and passes the map with a state name equal to the page's full colon path. No map
 * outlives a call, so the methods can run in any order and any number of times. The only shared
 * values are the object's properties, which come from AdobeHelper.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

/**
 * As a singleton, its stored properties are set when NewsPVCount is first accessed. Whatever
 * AdobeHelper returns at that moment is what every later call reports for those fields.
 */
object NewsPVCount : NewsPVCountInterface {
    /**
     * The two parts are joined with a slash, so a uuid of "abc" and a device type of "phone" give
     * "abc/phone". Every method here sends this value as nba.deviceId.
     */
    private val deviceId = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()
    private val appVersion = AdobeHelper.channelRoute
    /**
     * The device, version and app name values are read once, when the object is first used, and
     * are not reassigned afterwards. loginId and loginStatus are read again on every call, so a
     * login or logout is reported on the next screen.
     */
    private val loginId get() = AdobeHelper.userId
    private val loginStatus get() = AdobeHelper.memberStatus
    private val appBuild = AdobeHelper.appName

    /**
     * Reports the headline screen. The other methods follow the same template and differ only in
     * the last path segment and a few extra keys.
     */
    fun trackHeadline() {
        val data = HashMap<String, Any?>()
        // The channel stops at the section level, so every screen in this object shares
        // "china:nba:china app:latest". Screens differ only from contentLevel5 onward.
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        // Levels 1 to 4 each add one segment. The path has only five segments, so levels 5 through
        // 9 all repeat the full page path.
        data["nba.contentLevel5"] = "china:nba:china app:latest:headline"
        data["nba.contentLevel6"] = "china:nba:china app:latest:headline"
        data["nba.contentLevel7"] = "china:nba:china app:latest:headline"
        data["nba.contentLevel8"] = "china:nba:china app:latest:headline"
        data["nba.contentLevel9"] = "china:nba:china app:latest:headline"
        // Holds the same path written with pipes, and with "chinaapp" spelled without a space,
        // unlike the colon form used for channel and the levels.
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|headline"
        data["nba.language"] = "mandarin"
        // Version and build are appended directly with no separator, so values "v1" and "b2" give
        // "china appv1b2".
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|headline"
        // Sends "splash" here; in this object only trackSocialMedia and trackNewsArticle send
        // "text" instead.
        data["nba.contentType"] = "splash"
        // Both login fields go through getters, so each call reads AdobeHelper again rather than
        // reusing the value from object creation.
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        // The state name matches contentLevel5. Changing a page's path means editing the levels,
        // hierarchyLevel, subsection and this name together so they stay consistent.
        Analytics.trackState("china:nba:china app:latest:headline", data)
    }

    /**
     * Reports the news list screen, with the same fields as trackHeadline and "news" as the final
     * segment.
     */
    fun trackNews() {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:news"
        data["nba.contentLevel6"] = "china:nba:china app:latest:news"
        data["nba.contentLevel7"] = "china:nba:china app:latest:news"
        data["nba.contentLevel8"] = "china:nba:china app:latest:news"
        data["nba.contentLevel9"] = "china:nba:china app:latest:news"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|news"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|news"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:news", data)
    }


    /**
     * Reports the results screen; the singular segment "result" appears in every path field and in
     * the state name.
     */
    fun trackResults() {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:result"
        data["nba.contentLevel6"] = "china:nba:china app:latest:result"
        data["nba.contentLevel7"] = "china:nba:china app:latest:result"
        data["nba.contentLevel8"] = "china:nba:china app:latest:result"
        data["nba.contentLevel9"] = "china:nba:china app:latest:result"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|result"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|result"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:result", data)
    }

    /**
     * Reports a followed-item screen, with follow inserted into every path field and the state
     * name. Kotlin turns a null follow into the text "null", giving for example "china:nba:china
     * app:latest:my follow:null".
     */
    fun trackMyFollow(follow: String?) {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:my follow:$follow"
        data["nba.contentLevel6"] = "china:nba:china app:latest:my follow:$follow"
        data["nba.contentLevel7"] = "china:nba:china app:latest:my follow:$follow"
        data["nba.contentLevel8"] = "china:nba:china app:latest:my follow:$follow"
        data["nba.contentLevel9"] = "china:nba:china app:latest:my follow:$follow"
        // The last pipe segment keeps the colon from "my follow:$follow", so a follow of "x" gives
        // "china|nba|chinaapp|latest|my follow:x".
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|my follow:$follow"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        // The subsection is fixed and does not include follow, so every followed item shares
        // "latest|my favorite".
        data["nba.subsection"] = "latest|my favorite"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:my follow:${follow}", data)
    }

    /**
     * Reports the followed-videos screen. It is the only method here that adds nba.autoplay,
     * stored exactly as passed; HashMap accepts a null value.
     */
    fun trackMyFollowVideos(autoplay: String?) {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:my follow:videos"
        data["nba.contentLevel6"] = "china:nba:china app:latest:my follow:videos"
        data["nba.contentLevel7"] = "china:nba:china app:latest:my follow:videos"
        data["nba.contentLevel8"] = "china:nba:china app:latest:my follow:videos"
        data["nba.contentLevel9"] = "china:nba:china app:latest:my follow:videos"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|my follow:videos"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|my favorite"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        // A null autoplay is still put into the map as a key with a null value, not left out.
        data["nba.autoplay"] = autoplay
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:my follow:videos", data)
    }

    /**
     * Reports the gallery screen, built the same way as trackHeadline with "gallery" as the last
     * segment.
     */
    fun trackGallery() {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:gallery"
        data["nba.contentLevel6"] = "china:nba:china app:latest:gallery"
        data["nba.contentLevel7"] = "china:nba:china app:latest:gallery"
        data["nba.contentLevel8"] = "china:nba:china app:latest:gallery"
        data["nba.contentLevel9"] = "china:nba:china app:latest:gallery"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|gallery"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|gallery"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:gallery", data)
    }

    /**
     * Reports the social media screen; contentType is "text" rather than "splash".
     */
    fun trackSocialMedia() {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:social media"
        data["nba.contentLevel6"] = "china:nba:china app:latest:social media"
        data["nba.contentLevel7"] = "china:nba:china app:latest:social media"
        data["nba.contentLevel8"] = "china:nba:china app:latest:social media"
        data["nba.contentLevel9"] = "china:nba:china app:latest:social media"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|social media"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|social media"
        data["nba.contentType"] = "text"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:social media", data)
    }

    /**
     * Reports a news article screen and adds the article's title and id. Both are stored as given,
     * so null arguments become null map values; contentType is "text".
     */
    fun trackNewsArticle(articleId: String?, articleTitle: String?) {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:news article"
        data["nba.contentLevel6"] = "china:nba:china app:latest:news article"
        data["nba.contentLevel7"] = "china:nba:china app:latest:news article"
        data["nba.contentLevel8"] = "china:nba:china app:latest:news article"
        data["nba.contentLevel9"] = "china:nba:china app:latest:news article"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|latest|news article"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|news article"
        data["nba.contentType"] = "text"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId

        data["nba.articleTitle"] = articleTitle
        data["nba.articleId"] = articleId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:news article", data)
    }

    /**
     * Reports the team screen under my follow and adds nba.teamName and nba.teamId. In this
     * method, hierarchyLevel holds the colon path identical to the state name, and the subsection
     * has three pipe segments.
     */
    fun trackTeamFollow(teamId: String?, teamName: String?) {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:latest"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:latest"
        data["nba.contentLevel5"] = "china:nba:china app:latest:my follow:team"
        data["nba.contentLevel6"] = "china:nba:china app:latest:my follow:team"
        data["nba.contentLevel7"] = "china:nba:china app:latest:my follow:team"
        data["nba.contentLevel8"] = "china:nba:china app:latest:my follow:team"
        data["nba.contentLevel9"] = "china:nba:china app:latest:my follow:team"
        data["nba.hierarchyLevel"] = "china:nba:china app:latest:my follow:team"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "latest"
        data["nba.subsection"] = "latest|my follow|team"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.teamName"] = teamName
        data["nba.teamId"] = teamId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:latest:my follow:team", data)
    }


}
