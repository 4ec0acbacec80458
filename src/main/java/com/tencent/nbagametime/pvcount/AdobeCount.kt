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
    override fun trackMatchEnter() {
        MatchPVCount.trackScheduleCalendar()
    }

    override fun trackMatchExit() {
        MatchPVCount.trackMyTeamCalendar()
    }

    override fun trackMatchTab(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGamePlayByPlay(matchId, matchTitle, matchSection)
    }

    override fun trackMatchVideo(matchId: String?, matchTitle: String?, videoTitle: String?) {
        MatchPVCount.trackGameLiveChat(matchId, matchTitle, videoTitle)
    }

    override fun trackMatchShare(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGameNews(matchId, matchTitle, matchSection)
    }

    override fun trackMatchComment(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGameMatchup(matchId, matchTitle, matchSection)
    }

    override fun trackMatchVote(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGamePreview(matchId, matchTitle, matchSection)
    }

    override fun trackMatchLive(matchId: String?, matchTitle: String?, matchSection: String?) {
        MatchPVCount.trackGameStatistics(matchId, matchTitle, matchSection)
    }

    override fun trackMatchDetail(matchId: String?, matchTitle: String?, matchSection: String?,
                                  matchType: String?) {
        MatchPVCount.trackGameHighlights(matchId, matchTitle, matchSection, matchType)
    }

    override fun trackMatchOdds(matchId: String?, matchTitle: String?, matchSection: String?,
                                matchType: String?) {
        MatchPVCount.trackGameArticle(matchId, matchTitle, matchSection, matchType)
    }

    /**
     * The News callbacks forward their optional ids and titles unchanged to NewsPVCount.
     */
    override fun trackNewsEnter() {
        NewsPVCount.trackHeadline()
    }

    override fun trackNewsExit() {
        NewsPVCount.trackNews()
    }

    override fun trackNewsRefresh() {
        NewsPVCount.trackResults()
    }

    override fun trackNewsOpen(latestId: String?) {
        NewsPVCount.trackMyFollow(latestId)
    }

    override fun trackNewsShare(favoriteTitle: String?) {
        NewsPVCount.trackMyFollowVideos(favoriteTitle)
    }

    override fun trackNewsScroll() {
        NewsPVCount.trackGallery()
    }

    override fun trackNewsLike() {
        NewsPVCount.trackSocialMedia()
    }

    override fun trackNewsCategory(favoriteEleId: String?, favoriteTitle: String?) {
        NewsPVCount.trackNewsArticle(favoriteEleId, favoriteTitle)
    }

    override fun trackNewsSearch(favoriteEleId: String?, favoriteTitle: String?) {
        NewsPVCount.trackTeamFollow(favoriteEleId, favoriteTitle)
    }

    /**
     * trackVideoPlay and trackVideoPause both forward the same eid and vid pair, each to a
     * different VideoPVCount method.
     */
    override fun trackVideoPlay(eid: String?, vid: String?) {
        VideoPVCount.trackArticleView(eid, vid)
    }

    override fun trackVideoPause(eid: String?, vid: String?) {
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
    override fun trackMoreEnter() {
        MorePVCount.trackMoreHome()
    }

    override fun trackMoreExit() {
        MorePVCount.trackImportantDates()
    }

    /**
     * Three callbacks send a playoffs bracket event: trackMoreSettings, trackMyCenterMessage and
     * trackOtherExit. Each one sends it through a different PVCount object, so they stay distinct
     * events.
     */
    override fun trackMoreSettings() {
        MorePVCount.trackPlayoffsBracket()
    }

    override fun trackMoreAbout() {
        MorePVCount.trackTtnba()
    }

    override fun trackMoreFeedback() {
        MorePVCount.trackNbaStore()
    }

    /**
     * The MyCenter callbacks pass an optional page name, element id, title or value through to
     * MyCenterPVCount.
     */
    override fun trackMyCenterEnter() {
        MyCenterPVCount.trackMyAccount()
    }

    override fun trackMyCenterOpen(pageName: String?) {
        MyCenterPVCount.trackMyAccountPage(pageName)
    }

    override fun trackMyCenterAction(favoriteEleId: String?, favoriteTitle: String?, latestValue: String?) {
        MyCenterPVCount.trackMyAccountArticle(favoriteEleId, favoriteTitle, latestValue)
    }

    override fun trackMyCenterExit() {
        MyCenterPVCount.trackLogin()
    }

    override fun trackMyCard() {
        MyCenterPVCount.trackMyCard()
    }

    override fun trackMyCenterLogin() {
        MyCenterPVCount.trackMyTeam()
    }

    override fun trackMyCenterLogout() {
        MyCenterPVCount.trackMyFavoriteVideo()
    }

    override fun trackMyCenterSetting(favoriteEleId: String?, favoriteTitle: String?) {
        MyCenterPVCount.trackMyFavoriteVideoArticle(favoriteEleId, favoriteTitle)
    }

    override fun trackMyCenterAvatar() {
        MyCenterPVCount.trackMyFavoriteNews()
    }

    override fun trackMyCenterBind(favoriteEleId: String?, favoriteTitle: String?) {
        MyCenterPVCount.trackMyFavoriteNewsArticle(favoriteEleId, favoriteTitle)
    }

    override fun trackMyCenterVip() {
        MyCenterPVCount.trackMyFavoriteGallery()
    }

    override fun trackMyCenterCoupon(favoriteEleId: String?, favoriteTitle: String?) {
        MyCenterPVCount.trackMyFavoriteGalleryArticle(favoriteEleId, favoriteTitle)
    }

    override fun trackMyCenterTask() {
        MyCenterPVCount.trackMyMessage()

    }

    override fun trackMyCenterSignIn() {
        MyCenterPVCount.trackSettings()
    }

    override fun trackMyCenterMessage() {
        MyCenterPVCount.trackPlayoffsBracket()
    }

    override fun trackMyCenterFavorite() {
        MyCenterPVCount.trackMyBracket()
    }

    override fun trackMyCenterHistory() {
        MyCenterPVCount.trackQmq()
    }

    override fun trackMyCenterWallet() {
        MyCenterPVCount.trackMyPoints()
    }

    override fun trackMyCenterOrder() {
        MyCenterPVCount.trackLeaderboardActiveIndex()
    }

    override fun trackMyCenterAddress() {
        MyCenterPVCount.trackLeaderboardLiveWatchCount()

    }

    override fun trackMyCenterHelp() {
        MyCenterPVCount.trackLeaderboardPredictiveGame()
    }

    override fun trackMyCenterFeedbackOpen() {
        MyCenterPVCount.trackLeaderboardMyScore()
    }

    override fun trackMyCenterTabSwitch(latestTitle: String?) {
        MyCenterPVCount.trackVideoHighlight(latestTitle)
    }

    /**
     * The Other callbacks cover login, sharing, comment, sign-in and leaderboard events on
     * OtherPVCount. Some pass on an element id and title, and others a single title.
     */
    override fun trackOtherEnter() {
        OtherPVCount.trackCnyGame()
    }

    override fun trackOtherExit() {
        OtherPVCount.trackPlayoffsBracket()
    }

    override fun trackOtherRefresh() {
        OtherPVCount.trackQqLogin()
    }

    override fun trackOtherSearch() {
        OtherPVCount.trackWechatLogin()
    }

    override fun trackOtherBanner() {
        OtherPVCount.trackNotLoginNow()
    }

    override fun trackOtherPopup() {
        OtherPVCount.trackLeaderboard()
    }

    override fun trackOtherAction(favoriteEleId: String?, favoriteTitle: String?, latestValue: String?) {
        OtherPVCount.trackNotificationClick(favoriteEleId, favoriteTitle, latestValue)
    }

    override fun trackOtherEvent(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackFavorite(favoriteEleId, favoriteTitle)
    }

    override fun trackOtherLink(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackLike(favoriteEleId, favoriteTitle)
    }

    override fun trackOtherShare(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackViewComment(favoriteEleId, favoriteTitle)
    }

    override fun trackOtherClose() {
        OtherPVCount.trackComment()
    }

    override fun trackOtherOpen(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackCommentArticle(favoriteEleId, favoriteTitle)
    }

    override fun trackOtherBack() {
        OtherPVCount.trackShare()
    }

    override fun trackOtherTab(favoriteEleId: String?, favoriteTitle: String?) {
        OtherPVCount.trackShareArticle(favoriteEleId, favoriteTitle)

    }

    override fun trackOtherPage(latestTitle: String?) {
        OtherPVCount.trackChat(latestTitle)
    }

    override fun trackOtherItem(latestTitle: String?) {
        OtherPVCount.trackLiveGame(latestTitle)
    }

    override fun trackOtherSwipe() {
        OtherPVCount.trackDailySignIn()
    }

    override fun trackOtherTag(latestTitle: String?) {
        OtherPVCount.trackPredict(latestTitle)
    }

    override fun trackOtherDownload() {
        OtherPVCount.trackCnyGameLink()
    }

    override fun trackOtherUpload() {
        OtherPVCount.trackFanShare()
    }

    override fun trackOtherRetry() {
        OtherPVCount.trackFanLeaderboard()
    }

    override fun trackOtherDismiss() {
        OtherPVCount.trackMyPrize()
    }

    companion object {

        /**
         * This stays null until the first call to sharedInstance.
         */
        private var instance: AdobeCount? = null

        /**
         * The first call creates the instance, and every later call returns that same object. The
         * !! cannot fail, because the branch above has just assigned instance whenever it was
         * null.
         */
        @JvmStatic
        fun sharedInstance(): AdobeCount {
            if (instance == null) {
                instance = AdobeCount()
            }
            return instance!!
        }
    }
}
