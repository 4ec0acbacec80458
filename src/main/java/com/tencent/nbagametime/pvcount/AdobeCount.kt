/*
 * Gathers the app's page-view and action tracking behind one shared object. The grouped methods
 * (Match, News, Video, Data, More, MyCenter, Other) each call one method of their group's PVCount
 * object, either directly or through an overload. They pass their arguments in the same order. The
 * legacy-screen callbacks further down either reuse those PVCount methods or go through
 * legacyAction, which builds a map of named values and sends it with Analytics.trackAction. The
 * only state is the companion's shared instance, which is created on the first use of
 * sharedInstance.
 */
package com.tencent.nbagametime.pvcount

import com.adobe.mobile.Analytics

/**
 * Of these interfaces, DataPVCountInterface declares no members, so implementing it only lets an
 * AdobeCount be used where that type is expected.
 */
class AdobeCount : DataPVCountInterface, MatchPVCountInterface, MorePVCountInterface,
        MyCenterPVCountInterface, NewsPVCountInterface, OtherPVCountInterface,
        VideoPVCountInterface {

    /**
     * The PVCount method that is called decides which event is recorded, not this method's name:
     * trackMatchEnter sends MatchPVCount.trackScheduleCalendar. Pointing a method at another
     * target changes the event for every caller of that method.
     */
    fun trackMatchEnter() {
        MatchPVCount.trackScheduleCalendar()
    }

    fun trackMatchExit() {
        MatchPVCount.trackMyTeamCalendar()
    }

    /**
     * Nullable values go on unchanged and in the same order. Nothing here replaces a null with a
     * default, so whatever MatchPVCount does with null applies.
     */
    fun trackMatchTab(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGamePlayByPlay(matchId, matchTitle, matchSection)
    }

    fun trackMatchVideo(matchId: String?, matchTitle: String?, videoTitle: String?) {
        MatchPVCount.trackGameLiveChat(matchId, matchTitle, videoTitle)
    }

    fun trackMatchShare(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGameNews(matchId, matchTitle, matchSection)
    }

    fun trackMatchComment(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGameMatchup(matchId, matchTitle, matchSection)
    }

    fun trackMatchVote(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGamePreview(matchId, matchTitle, matchSection)
    }

    fun trackMatchLive(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGameStatistics(matchId, matchTitle, matchSection)
    }

    /**
     * The no-argument overload below calls this one with four nulls, so both end in
     * MatchPVCount.trackGameHighlights. Any change to this signature must keep that call
     * compiling.
     */
    fun trackMatchDetail(matchId: String?, matchTitle: String?, matchSection: String?,
                                  matchType: String?) {
        MatchPVCount.trackGameHighlights(matchId, matchTitle, matchSection, matchType)
    }

    /** The legacy match detail tabs' page view, which names no match. */
    fun trackMatchDetail() {
        trackMatchDetail(null, null, null, null)
    }

    /**
     * Has the same four-parameter shape as trackMatchDetail but goes to trackGameArticle, and no
     * overload fills it with nulls.
     */
    fun trackMatchOdds(matchId: String?, matchTitle: String?, matchSection: String?,
                                matchType: String?) {
        MatchPVCount.trackGameArticle(matchId, matchTitle, matchSection, matchType)
    }

    fun trackNewsEnter() {
        NewsPVCount.trackHeadline()
    }

    fun trackNewsExit() {
        NewsPVCount.trackNews()
    }

    fun trackNewsRefresh() {
        NewsPVCount.trackResults()
    }

    /**
     * latestId is the only argument of NewsPVCount.trackMyFollow; trackNewsShare likewise passes
     * favoriteTitle alone to trackMyFollowVideos.
     */
    fun trackNewsOpen(latestId: String?) {
        NewsPVCount.trackMyFollow(latestId)
    }

    fun trackNewsShare(favoriteTitle: String?) {
        NewsPVCount.trackMyFollowVideos(favoriteTitle)
    }

    fun trackNewsScroll() {
        NewsPVCount.trackGallery()
    }

    fun trackNewsLike() {
        NewsPVCount.trackSocialMedia()
    }

    /**
     * favoriteEleId goes first and favoriteTitle second, here and in trackNewsSearch, so the
     * positional order is what reaches NewsPVCount.
     */
    fun trackNewsCategory(favoriteEleId: String?, favoriteTitle: String?) {
        NewsPVCount.trackNewsArticle(favoriteEleId, favoriteTitle)
    }

    fun trackNewsSearch(favoriteEleId: String?, favoriteTitle: String?) {
        NewsPVCount.trackTeamFollow(favoriteEleId, favoriteTitle)
    }

    /**
     * eid goes first and vid second. The VideoPVCount.trackArticleView called here is a different
     * method from this class's own trackArticleView(articleId, articleTitle) further down, which
     * sends a legacy Adobe action instead.
     */
    fun trackVideoPlay(eid: String?, vid: String?) {
        VideoPVCount.trackArticleView(eid, vid)
    }

    fun trackVideoPause(eid: String?, vid: String?) {
        VideoPVCount.trackVideoPlay(eid, vid)
    }

    fun trackDataEnter() {
        DataPVCount.trackTeamStandingsLeague()
    }

    fun trackDataExit() {
        DataPVCount.trackTeamStandingsConference()
    }

    /**
     * league is the only non-nullable parameter of a public method in this class. Kotlin checks it
     * on entry, so a Java caller that passes null gets an exception before DataPVCount is reached.
     */
    fun trackDataLeague(league: String, favoriteEleId: String?, favoriteTitle: String?) {
        DataPVCount.trackTeamStandingLeagueDetail(league, favoriteEleId, favoriteTitle)
    }

    /**
     * trackDataChartView through trackDataExport reach the ten player-stats targets, and
     * trackDataZoom through trackDataBack reach the ten team-stats targets. Both runs use the same
     * order (Daily, Playoffs, RegularSeason, More, then Points, Rebounds, Assists, Blocks, Steals,
     * OppPoint), so they line up pair by pair.
     */
    fun trackDataChartView() {
        DataPVCount.trackPlayerStatsDaily()
    }

    fun trackDataTableView() {
        DataPVCount.trackPlayerStatsPlayoffs()
    }

    fun trackDataFilter() {
        DataPVCount.trackPlayerStatsRegularSeason()
    }

    fun trackDataSort() {
        DataPVCount.trackPlayerStatsMore()
    }

    fun trackDataRefresh() {
        DataPVCount.trackPlayerStatsMorePoints()
    }

    fun trackDataPlayerSelect() {
        DataPVCount.trackPlayerStatsMoreRebounds()
    }

    fun trackDataTeamSelect() {
        DataPVCount.trackPlayerStatsMoreAssists()
    }

    fun trackDataSeasonSwitch() {
        DataPVCount.trackPlayerStatsMoreBlocks()
    }

    fun trackDataCompare() {
        DataPVCount.trackPlayerStatsMoreSteals()
    }

    fun trackDataExport() {
        DataPVCount.trackPlayerStatsMoreOppPoint()
    }

    fun trackDataZoom() {
        DataPVCount.trackTeamStatsDaily()
    }

    fun trackDataHighlight() {
        DataPVCount.trackTeamStatsPlayoffs()
    }

    fun trackDataStatsExpand() {
        DataPVCount.trackTeamStatsRegularSeason()
    }

    fun trackDataRankOpen() {
        DataPVCount.trackTeamStatsMore()
    }

    fun trackDataCalendarOpen() {
        DataPVCount.trackTeamStatsMorePoints()
    }

    fun trackDataPlayerOpen() {
        DataPVCount.trackTeamStatsMoreRebounds()
    }

    fun trackDataGameOpen() {
        DataPVCount.trackTeamStatsMoreAssists()
    }

    fun trackDataStandingsOpen() {
        DataPVCount.trackTeamStatsMoreBlocks()
    }

    fun trackDataLeadersOpen() {
        DataPVCount.trackTeamStatsMoreSteals()
    }

    fun trackDataBack() {
        DataPVCount.trackTeamStatsMoreOppPoint()
    }

    fun trackDataSearch(favoriteEleId: String?, favoriteTitle: String?) {
        DataPVCount.trackGamesTeamStats(favoriteEleId, favoriteTitle)
    }

    /**
     * Several Data methods keep DataPVCount's own names: trackMoreTeamList, trackTeamRoster,
     * trackTeamNews, trackTeamSchedule, trackTeamStore, trackMorePlayerList and
     * trackPlayerCareerStats. They sit beside renamed ones that take ids and titles.
     */
    fun trackMoreTeamList() {
        DataPVCount.trackMoreTeamList()

    }

    fun trackDataFilterApply(favoriteEleId: String?, favoriteTitle: String?) {
        DataPVCount.trackTeamDetails(favoriteEleId, favoriteTitle)
    }

    fun trackTeamRoster() {
        DataPVCount.trackTeamRoster()
    }

    /**
     * latestValue becomes the only argument of trackTeamVideo; trackDataMatchOpen does the same
     * with trackPlayerSeasonStats.
     */
    fun trackDataTeamOpen(latestValue: String?) {
        DataPVCount.trackTeamVideo(latestValue)
    }

    fun trackTeamNews() {
        DataPVCount.trackTeamNews()
    }

    fun trackTeamSchedule() {
        DataPVCount.trackTeamSchedule()
    }

    fun trackTeamStore() {
        DataPVCount.trackTeamStore()
    }

    fun trackMorePlayerList() {
        DataPVCount.trackMorePlayerList()
    }

    fun trackDataMatchOpen(latestValue: String?) {
        DataPVCount.trackPlayerSeasonStats(latestValue)
    }

    fun trackPlayerCareerStats() {
        DataPVCount.trackPlayerCareerStats()
    }

    fun trackDataShare(favoriteTitle: String?) {
        DataPVCount.trackPlayerGameStats(favoriteTitle)
    }

    fun trackMoreEnter() {
        MorePVCount.trackMoreHome()
    }

    fun trackMoreExit() {
        MorePVCount.trackImportantDates()
    }

    /**
     * MorePVCount, MyCenterPVCount and OtherPVCount each have a trackPlayoffsBracket, reached from
     * trackMoreSettings, trackMyCenterMessage and trackOtherExit. These are three separate
     * targets, so changing one leaves the other two as they are.
     */
    fun trackMoreSettings() {
        MorePVCount.trackPlayoffsBracket()
    }

    fun trackMoreAbout() {
        MorePVCount.trackTtnba()
    }

    fun trackMoreFeedback() {
        MorePVCount.trackNbaStore()
    }

    fun trackMyCenterEnter() {
        MyCenterPVCount.trackMyAccount()
    }

    fun trackMyCenterOpen(pageName: String?) {
        MyCenterPVCount.trackMyAccountPage(pageName)
    }

    /**
     * Passes the three values by position: favoriteEleId, then favoriteTitle, then latestValue.
     */
    fun trackMyCenterAction(favoriteEleId: String?, favoriteTitle: String?, latestValue: String?) {
        MyCenterPVCount.trackMyAccountArticle(favoriteEleId, favoriteTitle, latestValue)
    }

    fun trackMyCenterExit() {
        MyCenterPVCount.trackLogin()
    }

    fun trackMyCard() {
        MyCenterPVCount.trackMyCard()
    }

    /**
     * The legacy trackMyTeam further down calls the same target, so both record the one
     * MyCenterPVCount.trackMyTeam event.
     */
    fun trackMyCenterLogin() {
        MyCenterPVCount.trackMyTeam()
    }

    fun trackMyCenterLogout() {
        MyCenterPVCount.trackMyFavoriteVideo()
    }

    fun trackMyCenterSetting(favoriteEleId: String?, favoriteTitle: String?) {
        MyCenterPVCount.trackMyFavoriteVideoArticle(favoriteEleId, favoriteTitle)
    }

    fun trackMyCenterAvatar() {
        MyCenterPVCount.trackMyFavoriteNews()
    }

    fun trackMyCenterBind(favoriteEleId: String?, favoriteTitle: String?) {
        MyCenterPVCount.trackMyFavoriteNewsArticle(favoriteEleId, favoriteTitle)
    }

    fun trackMyCenterVip() {
        MyCenterPVCount.trackMyFavoriteGallery()
    }

    fun trackMyCenterCoupon(favoriteEleId: String?, favoriteTitle: String?) {
        MyCenterPVCount.trackMyFavoriteGalleryArticle(favoriteEleId, favoriteTitle)
    }

    fun trackMyCenterTask() {
        MyCenterPVCount.trackMyMessage()

    }

    fun trackMyCenterSignIn() {
        MyCenterPVCount.trackSettings()
    }

    fun trackMyCenterMessage() {
        MyCenterPVCount.trackPlayoffsBracket()
    }

    fun trackMyCenterFavorite() {
        MyCenterPVCount.trackMyBracket()
    }

    fun trackMyCenterHistory() {
        MyCenterPVCount.trackQmq()
    }

    fun trackMyCenterWallet() {
        MyCenterPVCount.trackMyPoints()
    }

    fun trackMyCenterOrder() {
        MyCenterPVCount.trackLeaderboardActiveIndex()
    }

    fun trackMyCenterAddress() {
        MyCenterPVCount.trackLeaderboardLiveWatchCount()

    }

    fun trackMyCenterHelp() {
        MyCenterPVCount.trackLeaderboardPredictiveGame()
    }

    fun trackMyCenterFeedbackOpen() {
        MyCenterPVCount.trackLeaderboardMyScore()
    }

    fun trackMyCenterTabSwitch(latestTitle: String?) {
        MyCenterPVCount.trackVideoHighlight(latestTitle)
    }

    /**
     * Each Other method calls one OtherPVCount method; several of these targets are also reached
     * by the legacy callbacks further down.
     */
    fun trackOtherEnter() {
        OtherPVCount.trackCnyGame()
    }

    fun trackOtherExit() {
        OtherPVCount.trackPlayoffsBracket()
    }

    fun trackOtherRefresh() {
        OtherPVCount.trackQqLogin()
    }

    fun trackOtherSearch() {
        OtherPVCount.trackWechatLogin()
    }

    fun trackOtherBanner() {
        OtherPVCount.trackNotLoginNow()
    }

    fun trackOtherPopup() {
        OtherPVCount.trackLeaderboard()
    }

    /**
     * favoriteEleId, favoriteTitle and latestValue fill the three positions of
     * trackNotificationClick. trackPushOpen and trackPushClick put articleId, gameId and pushId
     * there, so reordering that method's parameters affects all three callers.
     */
    fun trackOtherAction(favoriteEleId: String?, favoriteTitle: String?, latestValue: String?) {
        OtherPVCount.trackNotificationClick(favoriteEleId, favoriteTitle, latestValue)
    }

    /**
     * This target is also reached by trackFavorite, trackCollectClick, trackRelatedVideoCollect
     * and trackVideoFavorite, which pass articleId and articleTitle in these two positions.
     */
    fun trackOtherEvent(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackFavorite(favoriteEleId, favoriteTitle)
    }

    /**
     * trackFav, both trackFavClick overloads and reportFavClick also end in trackLike.
     */
    fun trackOtherLink(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackLike(favoriteEleId, favoriteTitle)
    }

    /**
     * The two-argument trackCommentClick, reportCommentClick and trackVideoComment also call
     * trackViewComment.
     */
    fun trackOtherShare(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackViewComment(favoriteEleId, favoriteTitle)
    }

    /**
     * The no-argument trackCommentClick also calls trackComment, and the legacy trackShare calls
     * the same trackShare as trackOtherBack.
     */
    fun trackOtherClose() {
        OtherPVCount.trackComment()
    }

    fun trackOtherOpen(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackCommentArticle(favoriteEleId, favoriteTitle)
    }

    fun trackOtherBack() {
        OtherPVCount.trackShare()
    }

    fun trackOtherTab(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackShareArticle(favoriteEleId, favoriteTitle)

    }

    fun trackOtherPage(latestTitle: String?) {
        OtherPVCount.trackChat(latestTitle)
    }

    /**
     * trackWatchLive also calls trackLiveGame, and trackGuess calls the trackPredict below. Their
     * gameId arrives in the position that latestTitle takes here.
     */
    fun trackOtherItem(latestTitle: String?) {
        OtherPVCount.trackLiveGame(latestTitle)
    }

    fun trackOtherSwipe() {
        OtherPVCount.trackDailySignIn()
    }

    fun trackOtherTag(latestTitle: String?) {
        OtherPVCount.trackPredict(latestTitle)
    }

    fun trackOtherDownload() {
        OtherPVCount.trackCnyGameLink()
    }

    fun trackOtherUpload() {
        OtherPVCount.trackFanShare()
    }

    fun trackOtherRetry() {
        OtherPVCount.trackFanLeaderboard()
    }

    fun trackOtherDismiss() {
        OtherPVCount.trackMyPrize()
    }


    // Tracking callbacks of the legacy screens (ui.latest, ui.video, ui.match, ui.more, ...). Those
    // with a counterpart above or in a PVCount object are joined to it; the others send an Adobe
    // action under their own name, with the values they are given.

    private fun legacyAction(action: String, vararg pairs: Pair<String, Any?>) {
        // A new map is made for each call, so no values carry over from one action to the next.
        // With no pairs the map stays empty and the action is still sent.
        val data = HashMap<String, Any?>()
        // Null values stay in as entries, and a key given twice keeps the later value. For
        // example, trackArticleView("42", null) sends the action "trackArticleView" with
        // {nba.articleId=42, nba.articleTitle=null}.
        pairs.forEach { data[it.first] = it.second }
        Analytics.trackAction(action, data)
    }

    /**
     * Every legacyAction call in this class passes its own method's name as the action string.
     * Renaming a method therefore leaves the action it sends unchanged unless the string is edited
     * too.
     */
    fun countCommentClick() {
        legacyAction("countCommentClick")
    }

    fun countFavClick() {
        legacyAction("countFavClick")
    }

    fun countFocusPage() {
        legacyAction("countFocusPage")
    }

    fun reportPageView() {
        legacyAction("reportPageView")
    }

    fun trackAboutPage() {
        legacyAction("trackAboutPage")
    }

    fun trackAssistRank() {
        legacyAction("trackAssistRank")
    }

    fun trackBlockRank() {
        legacyAction("trackBlockRank")
    }

    fun trackCalendarPage() {
        legacyAction("trackCalendarPage")
    }

    fun trackDataAssist() {
        legacyAction("trackDataAssist")
    }

    fun trackDataBlock() {
        legacyAction("trackDataBlock")
    }

    fun trackDataPoint() {
        legacyAction("trackDataPoint")
    }

    fun trackDataRebound() {
        legacyAction("trackDataRebound")
    }

    fun trackDataSteal() {
        legacyAction("trackDataSteal")
    }

    fun trackDepthPage() {
        legacyAction("trackDepthPage")
    }

    fun trackDepthTab() {
        legacyAction("trackDepthTab")
    }

    fun trackDivisionRank() {
        legacyAction("trackDivisionRank")
    }

    fun trackEndMatchClick() {
        legacyAction("trackEndMatchClick")
    }

    fun trackHighlightPage() {
        legacyAction("trackHighlightPage")
    }

    fun trackHighlightTab() {
        legacyAction("trackHighlightTab")
    }

    fun trackLatestHeadlines() {
        legacyAction("trackLatestHeadlines")
    }

    fun trackLatestInfo() {
        legacyAction("trackLatestInfo")
    }

    fun trackLatestSocialMedia() {
        legacyAction("trackLatestSocialMedia")
    }

    fun trackLiveClick() {
        legacyAction("trackLiveClick")
    }

    fun trackLiveMatchClick() {
        legacyAction("trackLiveMatchClick")
    }

    fun trackLoginPage() {
        legacyAction("trackLoginPage")
    }

    fun trackMatchStats() {
        legacyAction("trackMatchStats")
    }

    fun trackMePage() {
        legacyAction("trackMePage")
    }

    fun trackMore() {
        legacyAction("trackMore")
    }

    fun trackMorePage() {
        legacyAction("trackMorePage")
    }

    fun trackMyAgainstPage() {
        legacyAction("trackMyAgainstPage")
    }

    fun trackMyFocusTeam() {
        legacyAction("trackMyFocusTeam")
    }

    /**
     * Does not go through legacyAction; it records MyCenterPVCount.trackMyTeam, just as
     * trackMyCenterLogin does.
     */
    fun trackMyTeam() {
        MyCenterPVCount.trackMyTeam()
    }

    /**
     * Passes three nulls to the Match overload, which ends in MatchPVCount.trackGameStatistics.
     */
    fun trackMatchLive() {
        trackMatchLive(null, null, null)
    }

    fun trackPageEnd() {
        legacyAction("trackPageEnd")
    }

    fun trackPageExit() {
        legacyAction("trackPageExit")
    }

    fun trackPageStart() {
        legacyAction("trackPageStart")
    }

    fun trackPageView() {
        legacyAction("trackPageView")
    }

    fun trackPlayerCareerData() {
        legacyAction("trackPlayerCareerData")
    }

    fun trackPlayerDetailOpen() {
        legacyAction("trackPlayerDetailOpen")
    }

    fun trackPlayerList() {
        legacyAction("trackPlayerList")
    }

    fun trackPlayerPage() {
        legacyAction("trackPlayerPage")
    }

    fun trackPlayerSeasonData() {
        legacyAction("trackPlayerSeasonData")
    }

    fun trackPlayoffPicture() {
        legacyAction("trackPlayoffPicture")
    }

    fun trackPlayoffVs() {
        legacyAction("trackPlayoffVs")
    }

    fun trackPointRank() {
        legacyAction("trackPointRank")
    }

    fun trackPreMatchClick() {
        legacyAction("trackPreMatchClick")
    }

    fun trackPreviewBeforeGame() {
        legacyAction("trackPreviewBeforeGame")
    }

    fun trackPreviewClick() {
        legacyAction("trackPreviewClick")
    }

    fun trackPreviewEnded() {
        legacyAction("trackPreviewEnded")
    }

    fun trackPreviewLive() {
        legacyAction("trackPreviewLive")
    }

    fun trackPushMessage() {
        legacyAction("trackPushMessage")
    }

    fun trackRank() {
        legacyAction("trackRank")
    }

    fun trackRankDivision() {
        legacyAction("trackRankDivision")
    }

    fun trackReboundRank() {
        legacyAction("trackReboundRank")
    }

    fun trackReplayClick() {
        legacyAction("trackReplayClick")
    }

    fun trackSchedule() {
        legacyAction("trackSchedule")
    }

    fun trackSetting() {
        legacyAction("trackSetting")
    }

    fun trackShareClick() {
        legacyAction("trackShareClick")
    }

    fun trackStealRank() {
        legacyAction("trackStealRank")
    }

    fun trackStorePage() {
        legacyAction("trackStorePage")
    }

    fun trackTeamInfo() {
        legacyAction("trackTeamInfo")
    }

    fun trackTeamInfoPageView() {
        legacyAction("trackTeamInfoPageView")
    }

    fun trackTeamPage() {
        legacyAction("trackTeamPage")
    }

    fun trackTeamSchedulePage() {
        legacyAction("trackTeamSchedulePage")
    }

    fun trackVideoPage() {
        legacyAction("trackVideoPage")
    }

    fun trackVideoTab() {
        legacyAction("trackVideoTab")
    }

    /**
     * The item callbacks from here on send the article's id and title under the keys nba.articleId
     * and nba.articleTitle.
     */
    fun trackArticleView(articleId: String?, articleTitle: String?) {
        legacyAction("trackArticleView", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackImgItemClick(articleId: String?, articleTitle: String?) {
        legacyAction("trackImgItemClick", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackInfoItemClick(articleId: String?, articleTitle: String?) {
        legacyAction("trackInfoItemClick", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackVideoDetail(articleId: String?, articleTitle: String?) {
        legacyAction("trackVideoDetail", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackVideoTabView(articleId: String?, articleTitle: String?) {
        legacyAction("trackVideoTabView", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackVideoView(articleId: String?, articleTitle: String?) {
        legacyAction("trackVideoView", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackPredictShare(articleId: String?, articleTitle: String?) {
        legacyAction("trackPredictShare", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    fun trackPredictSubmit(articleId: String?, articleTitle: String?) {
        legacyAction("trackPredictSubmit", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    /**
     * The single-value callbacks put their value under nba.value.
     */
    fun trackRelatedTitle(value: String?) {
        legacyAction("trackRelatedTitle", "nba.value" to value)
    }

    fun trackAutoPlayState(value: String?) {
        legacyAction("trackAutoPlayState", "nba.value" to value)
    }

    /**
     * trackFav, trackFavClick and reportFavClick are interchangeable: each passes articleId and
     * articleTitle straight to OtherPVCount.trackLike.
     */
    fun trackFav(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackLike(articleId, articleTitle)
    }

    fun trackFavClick(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackLike(articleId, articleTitle)
    }

    /**
     * Passes null for both values and ends in OtherPVCount.trackLike, like the two-argument form.
     */
    fun trackFavClick() {
        trackFavClick(null, null)
    }

    fun reportFavClick(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackLike(articleId, articleTitle)
    }

    fun trackCommentClick(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackViewComment(articleId, articleTitle)
    }

    /**
     * Unlike the two-argument trackCommentClick, this overload reaches trackComment rather than
     * trackViewComment, so the two record different events.
     */
    fun trackCommentClick() {
        OtherPVCount.trackComment()
    }

    fun reportCommentClick(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackViewComment(articleId, articleTitle)
    }

    fun trackVideoComment(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackViewComment(articleId, articleTitle)
    }

    fun trackFavorite(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackFavorite(articleId, articleTitle)
    }

    fun trackCollectClick(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackFavorite(articleId, articleTitle)
    }

    fun trackRelatedVideoCollect(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackFavorite(articleId, articleTitle)
    }

    fun trackVideoFavorite(articleId: String?, articleTitle: String?) {
        OtherPVCount.trackFavorite(articleId, articleTitle)
    }

    fun trackShare() {
        OtherPVCount.trackShare()
    }

    /**
     * trackPushOpen and trackPushClick make the same call under two names.
     */
    fun trackPushOpen(articleId: String?, gameId: String?, pushId: String?) {
        OtherPVCount.trackNotificationClick(articleId, gameId, pushId)
    }

    fun trackPushClick(articleId: String?, gameId: String?, pushId: String?) {
        OtherPVCount.trackNotificationClick(articleId, gameId, pushId)
    }

    fun trackWatchLive(gameId: String?) {
        OtherPVCount.trackLiveGame(gameId)
    }

    fun trackGuess(gameId: String?) {
        OtherPVCount.trackPredict(gameId)
    }

    /**
     * Both trackAutoPlay overloads send the action "trackAutoPlay". This one has no nba.section
     * entry at all, rather than a null one, so the two can be told apart only by whether that key
     * is present. trackAutoPlayState sends a separate action name.
     */
    fun trackAutoPlay(value: String?) {
        legacyAction("trackAutoPlay", "nba.value" to value)
    }

    fun trackAutoPlay(section: String?, value: String?) {
        legacyAction("trackAutoPlay", "nba.section" to section, "nba.value" to value)
    }

    /**
     * The three trackPage overloads share the action "trackPage" and differ only in the keys they
     * send: none, nba.pageName, or nba.articleId with nba.articleTitle.
     */
    fun trackPage() {
        legacyAction("trackPage")
    }

    fun trackPage(pageName: String?) {
        legacyAction("trackPage", "nba.pageName" to pageName)
    }

    fun trackPage(articleId: String?, articleTitle: String?) {
        legacyAction("trackPage", "nba.articleId" to articleId, "nba.articleTitle" to articleTitle)
    }

    companion object {

        /**
         * Only sharedInstance reads or writes this field, and instance and getInstance both go
         * through sharedInstance, so all three hand out this one object.
         */
        private var shared: AdobeCount? = null

        /**
         * The same object as sharedInstance(), for callers that ask for it as getInstance() / instance.
         */
        @get:JvmName("instanceValue")
        val instance: AdobeCount
            get() = sharedInstance()

        /** The same object, for Java and Kotlin callers that ask for it as getInstance(). */
        @JvmStatic
        fun getInstance(): AdobeCount = sharedInstance()

        /**
         * The first call creates the instance, and every later call returns that same object. The
         * !! cannot fail, because the branch above has just assigned shared whenever it was
         * null.
         */
        @JvmStatic
        fun sharedInstance(): AdobeCount {
            if (shared == null) {
                shared = AdobeCount()
            }
            return shared!!
        }
    }
}
