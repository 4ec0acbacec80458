/*
 * Builds page-view analytics events for the account area, the playoffs bracket and a video
 * highlights page, and sends them through the Adobe Mobile Analytics.trackState call. Each public
 * function builds a new context-data map and passes it to trackState together with a state name,
 * and none of them returns a value. The map holds fixed hierarchy strings plus the shared identity
 * fields. The device, version and build fields are captured once, on first use of the object,
 * while the login fields are read from AdobeHelper again on every call. The functions share no
 * mutable state, so they may be called in any order. The only caller input they use is a page name
 * and an article id and title.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils

/**
 * As a Kotlin object it has a single shared instance, and its property initializers run once, on
 * first access. Every function below therefore sees the same deviceId, appVersion and appBuild for
 * as long as the class stays loaded. If an AdobeHelper read throws during that first access, the
 * object fails to initialize, and later uses of the object fail as well.
 */
object MyCenterPVCount : MyCenterPVCountInterface {
    // Read once, when the object is first used
    private val deviceId = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()
    /**
     * Captured at initialization like deviceId, so a later change in AdobeHelper.channelRoute
     * never reaches events sent after that. It is used only inside nba.appName, where it is joined
     * directly after "china app" with no separator. For example, the values "X" here and "Y" for
     * appBuild give "china appXY".
     */
    private val appVersion = AdobeHelper.channelRoute
    /**
     * Read on every access, unlike the other identity fields. A login or logout is reflected in
     * the loginId carried by later events in the same process.
     */
    private val loginId get() = AdobeHelper.userId
    /**
     * Read on every access, like loginId. It tracks the current state at the time of each call.
     */
    private val loginStatus get() = AdobeHelper.memberStatus
    /**
     * A plain initializer with no getter, so it is fixed at first use, unlike loginId and
     * loginStatus. It is the last piece appended to nba.appName in every map below.
     */
    private val appBuild = AdobeHelper.appName

    /**
     * Sends the state name "china:nba:china app:myaccount:login", the same name that trackLogin
     * sends. Here, though, contentLevel5 to 9 stay at "china:nba:china app:myaccount",
     * hierarchyLevel has only four segments, and subsection is just "myaccount". Only these fields
     * tell the two events apart.
     */
    fun trackMyAccount() {
        // Every map in this object follows the same layout. contentLevel1 to 4 are successive
        // colon-joined prefixes, and hierarchyLevel repeats the path with pipes and the unspaced
        // segment "chinaapp". The loginStatus and loginId getters run at this point, so the values
        // sent are the ones current at the call. The value type Any? lets any of these entries be
        // null. A new HashMap is built on every call, so nothing carries over between events.
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount",
            "nba.contentLevel6" to "china:nba:china app:myaccount",
            "nba.contentLevel7" to "china:nba:china app:myaccount",
            "nba.contentLevel8" to "china:nba:china app:myaccount",
            "nba.contentLevel9" to "china:nba:china app:myaccount",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        // Hands the state name and the map to the analytics library. The state name here is a
        // literal and is not derived from the map's fields.
        Analytics.trackState("china:nba:china app:myaccount:login", contextData)
    }

    /**
     * The page is spliced into contentLevel5 to 9 and the state name after a colon, and into
     * hierarchyLevel and subsection after a pipe. For example, the page "history" gives the state
     * "china:nba:china app:myaccount:history", the hierarchy
     * "china|nba|chinaapp|myaccount|history" and the subsection "myaccount|history". A null page
     * is appended as the text "null", because String plus Any? uses toString. An empty page leaves
     * a trailing separator.
     */
    fun trackMyAccountPage(page: String?) {
        // Of the map values, only the ones built by concatenation with page depend on the
        // argument. All other entries match the ones trackMyAccount sends.
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel6" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel7" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel8" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel9" to "china:nba:china app:myaccount:"+page,
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|"+page,
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|"+page,
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        // The state name is built exactly like contentLevel5, so it always equals that map value.
        Analytics.trackState("china:nba:china app:myaccount:"+page, contextData)
    }

    /**
     * Builds the same map and state as trackMyAccountPage for the same page, with two added keys,
     * nba.articleTitle and nba.articleId. Unlike page, these two are stored as given, so a null
     * article value becomes a null map entry and not the text "null".
     */
    fun trackMyAccountArticle(page: String?, articleId: String?, articleTitle: String?) {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel6" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel7" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel8" to "china:nba:china app:myaccount:"+page,
            "nba.contentLevel9" to "china:nba:china app:myaccount:"+page,
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|"+page,
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|"+page,
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.articleTitle" to articleTitle,
            "nba.articleId" to articleId,
            "nba.deviceId" to deviceId
        )
        // The state name matches the one trackMyAccountPage sends for the same page. The two
        // events differ only by the presence of the article keys.
        Analytics.trackState("china:nba:china app:myaccount:"+page, contextData)
    }

    /**
     * Produces the same map and state name that trackMyAccountPage("login") would produce. Traced
     * through that function, "login" gives contentLevel5 "china:nba:china app:myaccount:login",
     * hierarchy "china|nba|chinaapp|myaccount|login" and subsection "myaccount|login", which are
     * the literals used here.
     */
    fun trackLogin() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:login",
            "nba.contentLevel6" to "china:nba:china app:myaccount:login",
            "nba.contentLevel7" to "china:nba:china app:myaccount:login",
            "nba.contentLevel8" to "china:nba:china app:myaccount:login",
            "nba.contentLevel9" to "china:nba:china app:myaccount:login",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|login",

            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|login",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        // The state name is identical to the one trackMyAccount sends.
        Analytics.trackState("china:nba:china app:myaccount:login", contextData)
    }

    /**
     * The segment "my card", with its space, is used unchanged in every field, including
     * hierarchyLevel. The result equals trackMyAccountPage("my card") entry for entry and in its
     * state name.
     */
    fun trackMyCard() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",
            "nba.contentLevel5" to "china:nba:china app:myaccount:my card",

            "nba.contentLevel6" to "china:nba:china app:myaccount:my card",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my card",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my card",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my card",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my card",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my card",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        // The state name repeats the contentLevel5 value.
        Analytics.trackState("china:nba:china app:myaccount:my card", contextData)
    }

    /**
     * The same single-segment shape as trackMyCard, with "my team". The result is equivalent to
     * trackMyAccountPage("my team").
     */
    fun trackMyTeam() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",
            "nba.contentLevel5" to "china:nba:china app:myaccount:my team",

            "nba.contentLevel6" to "china:nba:china app:myaccount:my team",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my team",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my team",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my team",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my team",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my team",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:my team", contextData)
    }

    /**
     * A two-level path. contentLevel5 stops at "china:nba:china app:myaccount:my favorite", while
     * contentLevel6 to 9 add ":video". hierarchyLevel here ends in the one segment "my
     * favorite:video", whereas trackMyFavoriteVideoArticle sends "my favorite|video". Grouping on
     * hierarchyLevel therefore sees these as two different values, while subsection is
     * "myaccount|my favorite|video" in both.
     */
    fun trackMyFavoriteVideo() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my favorite",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my favorite:video",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my favorite:video",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my favorite:video",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my favorite:video",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my favorite:video",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my favorite|video",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        // The state name equals contentLevel6, the deepest level, and not contentLevel5.
        Analytics.trackState("china:nba:china app:myaccount:my favorite:video", contextData)
    }

    /**
     * Builds the trackMyFavoriteVideo map with the article title and id added, and sends the same
     * state name. The one other difference is hierarchyLevel, which joins "my favorite" and
     * "video" with a pipe. Null article arguments are stored as null entries.
     */
    fun trackMyFavoriteVideoArticle(
        articleId: String?,
        articleTitle: String?,
    ) {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my favorite",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my favorite:video",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my favorite:video",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my favorite:video",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my favorite:video",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my favorite|video",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my favorite|video",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.articleTitle" to articleTitle,
            "nba.articleId" to articleId,
            "nba.deviceId" to deviceId
        )
        // Shares its state name with trackMyFavoriteVideo, so only the article keys and
        // hierarchyLevel tell the list view apart from the article view.
        Analytics.trackState("china:nba:china app:myaccount:my favorite:video", contextData)
    }

    /**
     * Mirrors trackMyFavoriteVideo with "news" in place of "video". contentLevel5 stops at "my
     * favorite", and contentLevel6 to 9 and the state name end in ":news". Like the video list,
     * hierarchyLevel ends in "my favorite:news" with a colon, while subsection uses pipes.
     */
    fun trackMyFavoriteNews() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my favorite",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my favorite:news",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my favorite:news",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my favorite:news",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my favorite:news",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my favorite:news",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my favorite|news",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:my favorite:news", contextData)
    }

    /**
     * Mirrors trackMyFavoriteVideoArticle for news. The article keys come last in the literal, but
     * a HashMap keeps no order, so this makes no difference to what is sent. hierarchyLevel uses a
     * pipe before "news".
     */
    fun trackMyFavoriteNewsArticle(articleId: String?, articleTitle: String?) {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my favorite",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my favorite:news",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my favorite:news",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my favorite:news",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my favorite:news",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my favorite|news",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my favorite|news",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId,
            "nba.articleTitle" to articleTitle,
            "nba.articleId" to articleId
        )
        Analytics.trackState("china:nba:china app:myaccount:my favorite:news", contextData)
    }

    /**
     * Mirrors trackMyFavoriteVideo with "gallery". contentLevel6 to 9 and the state name end in
     * ":gallery", and hierarchyLevel ends in "my favorite:gallery", joined by a colon.
     */
    fun trackMyFavoriteGallery() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my favorite",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my favorite:gallery",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my favorite|gallery",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:my favorite:gallery", contextData)
    }

    /**
     * Mirrors trackMyFavoriteGallery, adding articleTitle and articleId and using "my
     * favorite|gallery" in hierarchyLevel. It sends the same state name as the gallery list.
     */
    fun trackMyFavoriteGalleryArticle(
        articleId: String?,
        articleTitle: String?,
    ) {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my favorite",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my favorite:gallery",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my favorite|gallery",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my favorite|gallery",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId,
            "nba.articleTitle" to articleTitle,
            "nba.articleId" to articleId
        )
        Analytics.trackState("china:nba:china app:myaccount:my favorite:gallery", contextData)
    }

    /**
     * A single-segment page with "my message". The result equals trackMyAccountPage("my message").
     */
    fun trackMyMessage() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my message",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my message",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my message",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my message",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my message",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my message",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my message",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:my message", contextData)
    }

    /**
     * A single-segment page with "settings". The result equals trackMyAccountPage("settings") in
     * every entry and in the state name.
     */
    fun trackSettings() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:settings",
            "nba.contentLevel6" to "china:nba:china app:myaccount:settings",
            "nba.contentLevel7" to "china:nba:china app:myaccount:settings",
            "nba.contentLevel8" to "china:nba:china app:myaccount:settings",
            "nba.contentLevel9" to "china:nba:china app:myaccount:settings",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|settings",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|settings",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:settings", contextData)
    }

    /**
     * The only functions here whose channel is not myaccount are this one, trackMyBracket and
     * trackVideoHighlight. contentLevel4 to 9 all hold "china:nba:china app:playoffsbracket",
     * hierarchyLevel has four segments, and section and subsection are both "playoffsbracket".
     * This makes it the bracket counterpart of trackMyAccount, except that its state name carries
     * no extra segment.
     */
    fun trackPlayoffsBracket() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:playoffsbracket",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:playoffsbracket",

            "nba.contentLevel5" to "china:nba:china app:playoffsbracket",
            "nba.contentLevel6" to "china:nba:china app:playoffsbracket",
            "nba.contentLevel7" to "china:nba:china app:playoffsbracket",
            "nba.contentLevel8" to "china:nba:china app:playoffsbracket",
            "nba.contentLevel9" to "china:nba:china app:playoffsbracket",
            "nba.hierarchyLevel" to "china|nba|chinaapp|playoffsbracket",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "playoffsbracket",
            "nba.subsection" to "playoffsbracket",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        // The state name equals contentLevel4 to 9.
        Analytics.trackState("china:nba:china app:playoffsbracket", contextData)
    }

    /**
     * Adds "mybracket", without a space, below playoffsbracket in contentLevel5 to 9,
     * hierarchyLevel and the state name. Its subsection joins the two parts with a colon,
     * "playoffsbracket:mybracket", whereas the myaccount pages join subsection parts with a pipe.
     */
    fun trackMyBracket() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:playoffsbracket",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:playoffsbracket",

            "nba.contentLevel5" to "china:nba:china app:playoffsbracket:mybracket",
            "nba.contentLevel6" to "china:nba:china app:playoffsbracket:mybracket",
            "nba.contentLevel7" to "china:nba:china app:playoffsbracket:mybracket",
            "nba.contentLevel8" to "china:nba:china app:playoffsbracket:mybracket",
            "nba.contentLevel9" to "china:nba:china app:playoffsbracket:mybracket",
            "nba.hierarchyLevel" to "china|nba|chinaapp|playoffsbracket|mybracket",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "playoffsbracket",
            "nba.subsection" to "playoffsbracket:mybracket",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:playoffsbracket:mybracket", contextData)
    }

    /**
     * A single-segment page under myaccount with "qmq". The result equals
     * trackMyAccountPage("qmq").
     */
    fun trackQmq() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:qmq",
            "nba.contentLevel6" to "china:nba:china app:myaccount:qmq",
            "nba.contentLevel7" to "china:nba:china app:myaccount:qmq",
            "nba.contentLevel8" to "china:nba:china app:myaccount:qmq",
            "nba.contentLevel9" to "china:nba:china app:myaccount:qmq",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|qmq",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|qmq",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:qmq", contextData)
    }

    /**
     * A single-segment page with "my points". The result equals trackMyAccountPage("my points").
     */
    fun trackMyPoints() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:my points",
            "nba.contentLevel6" to "china:nba:china app:myaccount:my points",
            "nba.contentLevel7" to "china:nba:china app:myaccount:my points",
            "nba.contentLevel8" to "china:nba:china app:myaccount:my points",
            "nba.contentLevel9" to "china:nba:china app:myaccount:my points",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|my points",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|my points",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:my points", contextData)
    }

    /**
     * The first of four leaderboard events that share one three-level shape. contentLevel5 is
     * "china:nba:china app:myaccount:leaderboard", and contentLevel6 to 9 and the state name add
     * ":active index". hierarchyLevel and subsection use pipes at every step, for example
     * "myaccount|leaderboard|active index".
     */
    fun trackLeaderboardActiveIndex() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:leaderboard",
            "nba.contentLevel6" to "china:nba:china app:myaccount:leaderboard:active index",
            "nba.contentLevel7" to "china:nba:china app:myaccount:leaderboard:active index",
            "nba.contentLevel8" to "china:nba:china app:myaccount:leaderboard:active index",
            "nba.contentLevel9" to "china:nba:china app:myaccount:leaderboard:active index",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|leaderboard|active index",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|leaderboard|active index",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:leaderboard:active index", contextData)
    }

    /**
     * The same leaderboard shape, with the final segment "live watch count" in contentLevel6 to 9,
     * hierarchyLevel, subsection and the state name.
     */
    fun trackLeaderboardLiveWatchCount() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:leaderboard",
            "nba.contentLevel6" to "china:nba:china app:myaccount:leaderboard:live watch count",
            "nba.contentLevel7" to "china:nba:china app:myaccount:leaderboard:live watch count",
            "nba.contentLevel8" to "china:nba:china app:myaccount:leaderboard:live watch count",
            "nba.contentLevel9" to "china:nba:china app:myaccount:leaderboard:live watch count",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|leaderboard|live watch count",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|leaderboard|live watch count",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:leaderboard:live watch count", contextData)
    }

    /**
     * The same leaderboard shape, with the final segment "predictive game".
     */
    fun trackLeaderboardPredictiveGame() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:leaderboard",
            "nba.contentLevel6" to "china:nba:china app:myaccount:leaderboard:predictive game",
            "nba.contentLevel7" to "china:nba:china app:myaccount:leaderboard:predictive game",
            "nba.contentLevel8" to "china:nba:china app:myaccount:leaderboard:predictive game",
            "nba.contentLevel9" to "china:nba:china app:myaccount:leaderboard:predictive game",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|leaderboard|predictive game",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|leaderboard|predictive game",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:leaderboard:predictive game", contextData)
    }

    /**
     * The same leaderboard shape, with the final segment "my score". Here, as in the other three,
     * the state name equals contentLevel6.
     */
    fun trackLeaderboardMyScore() {
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:myaccount",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:myaccount",

            "nba.contentLevel5" to "china:nba:china app:myaccount:leaderboard",
            "nba.contentLevel6" to "china:nba:china app:myaccount:leaderboard:my score",
            "nba.contentLevel7" to "china:nba:china app:myaccount:leaderboard:my score",
            "nba.contentLevel8" to "china:nba:china app:myaccount:leaderboard:my score",
            "nba.contentLevel9" to "china:nba:china app:myaccount:leaderboard:my score",
            "nba.hierarchyLevel" to "china|nba|chinaapp|myaccount|leaderboard|my score",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "myaccount",
            "nba.subsection" to "myaccount|leaderboard|my score",
            "nba.contentType" to "splash",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.deviceId" to deviceId
        )
        Analytics.trackState("china:nba:china app:myaccount:leaderboard:my score", contextData)
    }

    /**
     * The channel, section and contentLevel4 to 9 all sit under "video". contentType is "video"
     * here, the one event in this object not marked "splash". articleTitle is stored as given and
     * may be null, and this event has no nba.articleId entry. The preference lookup for
     * nba.autoplay runs while the map is being built, so it happens before trackState on every
     * call.
     */
    fun trackVideoHighlight(articleTitle: String?) {
        // nba.autoplay is read from preferences on every call, unlike the fields captured once.
        // true is passed as the fallback for "auto_play", so the value sent is "on" or
        // "off".
        val contextData = hashMapOf<String, Any?>(
            "nba.channel" to "china:nba:china app:video",
            "nba.contentLevel1" to "china",
            "nba.contentLevel2" to "china:nba",
            "nba.contentLevel3" to "china:nba:china app",
            "nba.contentLevel4" to "china:nba:china app:video",

            "nba.contentLevel5" to "china:nba:china app:video:category",
            "nba.contentLevel6" to "china:nba:china app:video:category",
            "nba.contentLevel7" to "china:nba:china app:video:category",
            "nba.contentLevel8" to "china:nba:china app:video:category",
            "nba.contentLevel9" to "china:nba:china app:video:category",
            "nba.hierarchyLevel" to "china|nba|chinaapp|video|category",
            "nba.language" to "mandarin",
            "nba.appName" to "china app" + appVersion + appBuild,
            "nba.section" to "video",
            "nba.subsection" to "video|category",
            "nba.contentType" to "video",
            "nba.loginStatus" to loginStatus,
            "nba.loginId" to loginId,
            "nba.autoplay" to if (Prefs.with(Utils.getContext()).getBoolean("auto_play",true)) "on" else "off",
            "nba.deviceId" to deviceId,
            "nba.articleTitle" to articleTitle
        )
        // The state name ends in ":highlights", while contentLevel5 to 9 end in ":category". This
        // state is not derived from any map value.
        Analytics.trackState("china:nba:china app:video:highlights", contextData)
    }
}
