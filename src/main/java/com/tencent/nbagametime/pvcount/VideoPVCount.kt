/*
 * Sends Adobe Analytics page-state events for video screens: one when a video detail page is
 * viewed and one when a video starts playing. Each call builds a new map of "nba.*" keys and fills
 * the content hierarchy with fixed text or the video name. It adds the app, login and device
 * values taken from AdobeHelper, then passes the map to Analytics.trackState. Nothing is kept
 * between calls except the values captured when the object is first used.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

import java.util.HashMap

/**
 * The implemented interface declares no members, so both tracking methods can only be reached
 * through this object's own type.
 */
object VideoPVCount : VideoPVCountInterface{

    /**
     * These values are read once, when the object is first used, so later changes to the
     * AdobeHelper values are not picked up here. Login id and status are read on each use.
     */
    private val deviceId = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()

    private val appVersion: String = AdobeHelper.channelRoute

    private val loginId: String? get() = AdobeHelper.userId

    private val loginStatus: String get() = AdobeHelper.memberStatus

    private val appSuffix: String = AdobeHelper.appName

    fun trackArticleView(videoId: String?, videoName: String?){

        // Content levels 5 to 9 all carry the same "video details" path, so the nine-level
        // hierarchy is filled by repetition; null ids or names are stored as null map values.
        val map: MutableMap<String, Any?> = HashMap()
        map["nba.channel"] = "china:nba:china app:video"
        map["nba.contentLevel1"] = "china"
        map["nba.contentLevel2"] = "china:nba"
        map["nba.contentLevel3"] = "china:nba:" + "china app"
        map["nba.contentLevel4"] = "china:nba:china app:video"
        map["nba.contentLevel5"] = "china:nba:china app:video:" + "video details"
        map["nba.contentLevel6"] = "china:nba:china app:video:" + "video details"
        map["nba.contentLevel7"] = "china:nba:china app:video:" + "video details"
        map["nba.contentLevel8"] = "china:nba:china app:video:" + "video details"
        map["nba.contentLevel9"] = "china:nba:china app:video:" + "video details"
        map["nba.hierarchyLevel"] = "china|nba|chinaapp|video" + "|" + "video details"
        map["nba.language"] = "mandarin"
        // The pieces are joined with no separator, so the suffix runs straight on from the channel
        // route.
        map["nba.appName"] = "china app" + appVersion + appSuffix
        map["nba.section"] = "video"
        map["nba.subsection"] = "video" + "|" + "video details"
        map["nba.contentType"] = "video"
        map["nba.loginStatus"] = loginStatus
        map["nba.loginId"] = loginId
        map["nba.articleTitle"] = videoName
        map["nba.articleId"] = videoId
        map["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:video:video details", map)
    }

    /**
     * The video name is placed into levels 5 to 9, the hierarchy, the subsection and the state
     * name; a null name becomes the text "null" through the string templates.
     */
    fun trackVideoPlay(videoName: String?, entrance: String?){

        val map: MutableMap<String, Any?> = HashMap()
        map["nba.channel"] = "china:nba:china app:video"
        map["nba.contentLevel1"] = "china"
        map["nba.contentLevel2"] = "china:nba"
        map["nba.contentLevel3"] = "china:nba:china app"
        map["nba.contentLevel4"] = "china:nba:china app:video"
        map["nba.contentLevel5"] = "china:nba:china app:video:$videoName"
        map["nba.contentLevel6"] = "china:nba:china app:video:$videoName"
        map["nba.contentLevel7"] = "china:nba:china app:video:$videoName"
        map["nba.contentLevel8"] = "china:nba:china app:video:$videoName"
        map["nba.contentLevel9"] = "china:nba:china app:video:$videoName"
        map["nba.hierarchyLevel"] = "china|nba|chinaapp|video|$videoName"
        map["nba.language"] = "mandarin"
        map["nba.appName"] = "china app$appVersion$appSuffix"
        map["nba.section"] = "video"
        map["nba.subsection"] = "video|$videoName"
        map["nba.contentType"] = "video"
        map["nba.loginStatus"] = loginStatus
        map["nba.loginId"] = loginId
        map["nba.deviceId"] = deviceId
        // The entrance value is stored unchanged under the autoplay key.
        map["nba.autoplay"] = entrance
        // Unlike trackArticleView, the state name changes with each video.
        Analytics.trackState("china:nba:china app:video:$videoName", map)

    }

}
