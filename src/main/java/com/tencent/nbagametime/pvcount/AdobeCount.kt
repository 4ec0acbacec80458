package com.tencent.nbagametime.pvcount

/**
 * This class forwards each tracking callback to one method on MatchPVCount, NewsPVCount,
 * VideoPVCount, DataPVCount, MorePVCount, MyCenterPVCount or OtherPVCount. The target is whatever
 * the body calls, whatever the callback's name suggests. It passes nullable arguments through
 * unchanged, null included, and never checks them here.
 */
class AdobeCount : DataPVCountInterface, MatchPVCountInterface, MorePVCountInterface,
        MyCenterPVCountInterface, NewsPVCountInterface, OtherPVCountInterface,
        VideoPVCountInterface {

    /**
     * The Match callbacks take matchId, matchTitle and matchSection, and the Detail and Odds
     * callbacks also take matchType. They pass these values on in the same order they arrive.
     */
    fun trackMatchEnter() {
        MatchPVCount.trackScheduleCalendar()
    }

    fun trackMatchExit() {
        MatchPVCount.trackMyTeamCalendar()
    }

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

    fun trackMatchDetail(matchId: String?, matchTitle: String?, matchSection: String?,
                                  matchType: String?) {
        MatchPVCount.trackGameHighlights(matchId, matchTitle, matchSection, matchType)
    }

    fun trackMatchOdds(matchId: String?, matchTitle: String?, matchSection: String?,
                                matchType: String?) {
        MatchPVCount.trackGameArticle(matchId, matchTitle, matchSection, matchType)
    }

    /**
     * The News callbacks forward their optional ids and titles unchanged to NewsPVCount.
     */
    fun trackNewsEnter() {
        NewsPVCount.trackHeadline()
    }

    fun trackNewsExit() {
        NewsPVCount.trackNews()
    }

    fun trackNewsRefresh() {
        NewsPVCount.trackResults()
    }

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

    fun trackNewsCategory(favoriteEleId: String?, favoriteTitle: String?) {
        NewsPVCount.trackNewsArticle(favoriteEleId, favoriteTitle)
    }

    fun trackNewsSearch(favoriteEleId: String?, favoriteTitle: String?) {
        NewsPVCount.trackTeamFollow(favoriteEleId, favoriteTitle)
    }

    /**
     * trackVideoPlay and trackVideoPause both forward the same eid and vid pair, each to a
     * different VideoPVCount method.
     */
    fun trackVideoPlay(eid: String?, vid: String?) {
        VideoPVCount.trackArticleView(eid, vid)
    }

    fun trackVideoPause(eid: String?, vid: String?) {
        VideoPVCount.trackVideoPlay(eid, vid)
    }

    /**
     * DataPVCountInterface declares no members, so the Data methods below are plain public methods
     * and not overrides. Renaming one here does not break the interface, but it does break every
     * caller that uses the old name.
     */
    fun trackDataEnter() {
        DataPVCount.trackTeamStandingsLeague()
    }

    fun trackDataExit() {
        DataPVCount.trackTeamStandingsConference()
    }

    /**
     * league is the only non-null parameter in this class. Callers must supply it, while the two
     * favorite values may be null.
     */
    fun trackDataLeague(league: String, favoriteEleId: String?, favoriteTitle: String?) {
        DataPVCount.trackTeamStandingLeagueDetail(league, favoriteEleId, favoriteTitle)
    }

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
     * Some methods, such as this one, reuse the name of their DataPVCount target. Most others do
     * not.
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

    /**
     * The More callbacks take no arguments and each fires a single MorePVCount event.
     */
    fun trackMoreEnter() {
        MorePVCount.trackMoreHome()
    }

    fun trackMoreExit() {
        MorePVCount.trackImportantDates()
    }

    /**
     * Three callbacks send a playoffs bracket event: trackMoreSettings, trackMyCenterMessage and
     * trackOtherExit. Each one sends it through a different PVCount object, so they stay distinct
     * events.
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

    /**
     * The MyCenter callbacks pass an optional page name, element id, title or value through to
     * MyCenterPVCount.
     */
    fun trackMyCenterEnter() {
        MyCenterPVCount.trackMyAccount()
    }

    fun trackMyCenterOpen(pageName: String?) {
        MyCenterPVCount.trackMyAccountPage(pageName)
    }

    fun trackMyCenterAction(favoriteEleId: String?, favoriteTitle: String?, latestValue: String?) {
        MyCenterPVCount.trackMyAccountArticle(favoriteEleId, favoriteTitle, latestValue)
    }

    fun trackMyCenterExit() {
        MyCenterPVCount.trackLogin()
    }

    fun trackMyCard() {
        MyCenterPVCount.trackMyCard()
    }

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
     * The Other callbacks cover login, sharing, comment, sign-in and leaderboard events on
     * OtherPVCount. Some pass on an element id and title, and others a single title.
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

    fun trackOtherAction(favoriteEleId: String?, favoriteTitle: String?, latestValue: String?) {
        OtherPVCount.trackNotificationClick(favoriteEleId, favoriteTitle, latestValue)
    }

    fun trackOtherEvent(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackFavorite(favoriteEleId, favoriteTitle)
    }

    fun trackOtherLink(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackLike(favoriteEleId, favoriteTitle)
    }

    fun trackOtherShare(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackViewComment(favoriteEleId, favoriteTitle)
    }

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

    companion object {

        /**
         * This stays null until the first call to sharedInstance.
         */
        private var shared: AdobeCount? = null

        /**
         * The same object as sharedInstance(), for callers that ask for it as getInstance() / instance.
         */
        @JvmStatic
        val instance: AdobeCount
            get() = sharedInstance()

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
