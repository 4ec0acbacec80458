/*
 * Sends two kinds of Adobe Analytics calls for screens and taps outside the news tabs. The screen
 * methods for the CNY game, playoffs bracket and leaderboard build a full page-path map in the
 * same way as NewsPVCount and call Analytics.trackState. Every other method builds a small map
 * with nba.linkName equal to the action name, a click flag set to "1" and any ids passed in, then
 * calls Analytics.trackAction. Each call uses a new HashMap, so no data carries between calls and
 * they can run in any order.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

/**
 * Reads the same AdobeHelper sources as NewsPVCount but keeps its own copies, which are set on
 * this object's own first access.
 */
object OtherPVCount : OtherPVCountInterface {
    /**
     * Device and app values are read once when the object is first used, as in NewsPVCount; login
     * values are read on each use. Only the screen methods include
     * these values.
     */
    private val deviceId = AdobeHelper.uuid + "/" + AdobeHelper.getDeviceType()
    private val appVersion = AdobeHelper.channelRoute
    private val loginId get() = AdobeHelper.userId
    private val loginStatus get() = AdobeHelper.memberStatus
    private val appBuild = AdobeHelper.appName

    /**
     * Reports the CNY game screen under the "games" channel; levels 5 to 9 repeat the full
     * five-segment path.
     */
    fun trackCnyGame() {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:games"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:games"
        data["nba.contentLevel5"] = "china:nba:china app:games:cny game"
        data["nba.contentLevel6"] = "china:nba:china app:games:cny game"
        data["nba.contentLevel7"] = "china:nba:china app:games:cny game"
        data["nba.contentLevel8"] = "china:nba:china app:games:cny game"
        data["nba.contentLevel9"] = "china:nba:china app:games:cny game"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|games|cny game"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "games"
        data["nba.subsection"] = "games|cny game"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:games:cny game", data)
    }

    /**
     * The playoffs bracket path has only four segments, so contentLevel4 through 9 all hold the
     * same path. Keys are put in a different order from the other methods, which changes nothing
     * because a HashMap keeps no order.
     */
    fun trackPlayoffsBracket() {
        val data = HashMap<String, Any?>()
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|playoffsbracket"
        data["nba.channel"] = "china:nba:china app:playoffsbracket"
        data["nba.deviceId"] = deviceId
        data["nba.section"] = "playoffsbracket"
        data["nba.subsection"] = "playoffsbracket"
        data["nba.contentType"] = "splash"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:playoffsbracket"
        data["nba.contentLevel5"] = "china:nba:china app:playoffsbracket"
        data["nba.contentLevel6"] = "china:nba:china app:playoffsbracket"
        data["nba.contentLevel7"] = "china:nba:china app:playoffsbracket"
        data["nba.contentLevel8"] = "china:nba:china app:playoffsbracket"
        data["nba.contentLevel9"] = "china:nba:china app:playoffsbracket"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        Analytics.trackState("china:nba:china app:playoffsbracket", data)
    }

    /**
     * This method and the next two record a login choice. Each sends only the link name and
     * nba.subscriptionLogin = "1", with no device or login fields.
     */
    fun trackQqLogin() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "qq login"
        data["nba.subscriptionLogin"] = "1"
        Analytics.trackAction("qq login", data)
    }

    fun trackWechatLogin() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "wechat login"
        data["nba.subscriptionLogin"] = "1"
        Analytics.trackAction("wechat login", data)
    }

    fun trackNotLoginNow() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "not login now"
        data["nba.subscriptionLogin"] = "1"
        Analytics.trackAction("not login now", data)
    }

    /**
     * Reports the leaderboard screen inside the CNY game. contentLevel5 stops at "cny game",
     * levels 6 to 9 add "leaderboard", and section and subsection stay the same as in
     * trackCnyGame.
     */
    fun trackLeaderboard() {
        val data = HashMap<String, Any?>()
        data["nba.channel"] = "china:nba:china app:games"
        data["nba.contentLevel1"] = "china"
        data["nba.contentLevel2"] = "china:nba"
        data["nba.contentLevel3"] = "china:nba:china app"
        data["nba.contentLevel4"] = "china:nba:china app:games"
        data["nba.contentLevel5"] = "china:nba:china app:games:cny game"
        data["nba.contentLevel6"] = "china:nba:china app:games:cny game:leaderboard"
        data["nba.contentLevel7"] = "china:nba:china app:games:cny game:leaderboard"
        data["nba.contentLevel8"] = "china:nba:china app:games:cny game:leaderboard"
        data["nba.contentLevel9"] = "china:nba:china app:games:cny game:leaderboard"
        data["nba.hierarchyLevel"] = "china|nba|chinaapp|games|cny game|leaderboard"
        data["nba.language"] = "mandarin"
        data["nba.appName"] = "china app$appVersion$appBuild"
        data["nba.section"] = "games"
        data["nba.subsection"] = "games|cny game"
        data["nba.contentType"] = "splash"
        data["nba.loginStatus"] = loginStatus
        data["nba.loginId"] = loginId
        data["nba.deviceId"] = deviceId
        Analytics.trackState("china:nba:china app:games:cny game:leaderboard", data)
    }

    /**
     * Records a notification tap. It sets nba.liveGameClicked, the same flag trackLiveGame sets,
     * and stores the three ids as given, nulls included.
     */
    fun trackNotificationClick(articleId: String?, gameId: String?, notificationId: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "notification click"
        data["nba.liveGameClicked"] = "1"
        data["nba.notificationId"] = notificationId
        data["nba.articleId"] = articleId
        data["nba.mgameld"] = gameId
        Analytics.trackAction("notification click", data)
    }

    /**
     * Records a favorite tap on an article. The title and id are stored as passed, and
     * nba.favoriteClicked = "1" marks the event.
     */
    fun trackFavorite(articleId: String?, articleTitle: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "favorite"
        data["nba.articleTitle"] = articleTitle
        data["nba.articleId"] = articleId
        data["nba.favoriteClicked"] = "1"
        Analytics.trackAction("favorite", data)
    }

    /**
     * Records a like tap; it has the same shape as trackFavorite, with nba.likeClicked as the
     * flag.
     */
    fun trackLike(articleId: String?, articleTitle: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "like"
        data["nba.articleTitle"] = articleTitle
        data["nba.articleId"] = articleId
        data["nba.likeClicked"] = "1"
        Analytics.trackAction("like", data)
    }

    /**
     * Records a tap to view an article's comments, flagged by nba.viewCommentClicked.
     */
    fun trackViewComment(articleId: String?, articleTitle: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "view comment"
        data["nba.articleTitle"] = articleTitle
        data["nba.articleId"] = articleId
        data["nba.viewCommentClicked"] = "1"
        Analytics.trackAction("view comment", data)
    }


    /**
     * Records a comment tap with no article context. trackCommentArticle sends the same action
     * name and flag, plus the article id and title.
     */
    fun trackComment() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "comment"
        data["nba.commentClicked"] = "1"
        Analytics.trackAction("comment", data)
    }

    fun trackCommentArticle(articleId: String?, articleTitle: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "comment"
        data["nba.commentClicked"] = "1"
        data["nba.articleId"] = articleId
        data["nba.articleTitle"] = articleTitle
        Analytics.trackAction("comment", data)
    }

    /**
     * Records a share tap without article data. trackShareArticle and trackFanShare send the same
     * "share" action and flag, and only their extra keys tell the three apart.
     */
    fun trackShare() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "share"
        data["nba.shareClicked"] = "1"
        Analytics.trackAction("share", data)
    }

    fun trackShareArticle(articleId: String?, articleTitle: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "share"
        data["nba.shareClicked"] = "1"
        data["nba.articleId"] = articleId
        data["nba.articleTitle"] = articleTitle
        Analytics.trackAction("share", data)
    }

    /**
     * Records a chat tap for a game. The id goes under nba.gameID, the key trackLiveGame and
     * trackPredict also use.
     */
    fun trackChat(gameId: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "chat"
        data["nba.ChatClicked"] = "1"
        data["nba.gameID"] = gameId
        Analytics.trackAction("chat", data)
    }

    fun trackLiveGame(gameId: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "live game"
        data["nba.liveGameClicked"] = "1"
        data["nba.gameID"] = gameId
        Analytics.trackAction("live game", data)
    }

    /**
     * Records a daily sign-in tap; it carries no ids, only the link name and its flag.
     */
    fun trackDailySignIn() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "daily sign in"
        data["nba.dailysigninClicked"] = "1"
        Analytics.trackAction("daily sign in", data)
    }

    /**
     * Records a prediction tap for a game, flagged by nba.predictionClicked.
     */
    fun trackPredict(gameId: String?) {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "predict"
        data["nba.predictionClicked"] = "1"
        data["nba.gameID"] = gameId
        Analytics.trackAction("predict", data)
    }

    /**
     * Sets nba.predictionClicked, the same flag as trackPredict, so only the link name "cny game"
     * tells the two apart.
     */
    fun trackCnyGameLink() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "cny game"
        data["nba.predictionClicked"] = "1"
        Analytics.trackAction("cny game", data)
    }

    /**
     * Adds nba.section = "fan appreciation month"; this method and the next two are the only
     * actions that set a section.
     */
    fun trackFanShare() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "share"
        data["nba.section"] = "fan appreciation month"
        data["nba.shareClicked"] = "1"
        Analytics.trackAction("share", data)
    }

    /**
     * Records a leaderboard tap in that section. The link name is written with a space ("leader
     * board"), and the flag key is nba.checkboard.
     */
    fun trackFanLeaderboard() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "leader board"
        data["nba.section"] = "fan appreciation month"
        data["nba.checkboard"] = "1"
        Analytics.trackAction("leader board", data)
    }

    /**
     * Records a my-prize tap in the same section, flagged by nba.checkmyprize.
     */
    fun trackMyPrize() {
        val data = HashMap<String, Any?>()
        data["nba.linkName"] = "my prize"
        data["nba.section"] = "fan appreciation month"
        data["nba.checkmyprize"] = "1"
        Analytics.trackAction("my prize", data)
    }


}
