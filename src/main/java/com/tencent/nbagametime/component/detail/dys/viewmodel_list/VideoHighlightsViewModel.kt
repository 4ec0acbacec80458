/*
 * Drives a game highlights video screen: it loads a list of video items, builds the top panel, and
 * fetches game section data again and again. refresh and loadMore both go through
 * requestVideoDetail, which pushes wrapped items into dataList and a state into loadingStatus, and
 * sets highlightGame and periodList from the data provider. Each video request also starts the
 * AutoRepeatAble poller, whose callback fetchGameDetail updates gameSectionData until the game
 * reports status 3. refreshGameId is shared state: the panel's game clicks change it and then call
 * refresh, so the video list and the poller both follow the newly picked game.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.base.bean.BaseFeed
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.model.IJiJingVideoItem
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel
import com.midavel.video_player_ui.protocol.IPagerTopPanelProvider
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.HomeGameCardList
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.JiJingTopPanel
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.JiJingGameVideoItem
import com.tencent.nbagametime.component.detail.dys.viewmodel_other.IDailyGameOperation
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.detail.VideoDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.utils.AutoRepeatAble
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference

/**
 * Implements both the pager and top-panel contracts. feedHandel handles exposure, read-end
 * reporting and item wrapping. getPageParams may be null, and then every report field falls back
 * to a default such as an empty string or false.
 */
class VideoHighlightsViewModel(
    val type: DYSPagerViewModelType.GameHighlights,
    val getPageParams: PageReportAble?,
    private val feedHandel: FeedHandel,
) : ViewModel(), IDYSPagerViewModel<IJiJingVideoItem>, IPagerTopPanelProvider {

    /**
     * Incremented by loadMore and reset to 1 by refresh.
     */
    var pageNumber = 1
    var refreshArticleId = type.articleId
    /**
     * Game id used by both the video request and the game-detail poll. It starts at type.gameId
     * and is replaced when a game is picked in the top panel.
     */
    var refreshGameId = type.gameId
    /**
     * Holds the latest video subscription, and each request replaces it.
     */
    var disposable: Disposable? = null
    var dataProvider = VideoDetailDataProvider()

    /**
     * fetchGameDetail disposes the previous subscription before starting another, so at most one
     * game-detail request is in flight.
     */
    var gameDisposable: Disposable? = null
    override val loadingStatus = MutableLiveData<Int>()
    override val error = MutableLiveData<java.lang.Exception>()
    override val dataList =
        MutableLiveData<Pair<DysDataLoadState, List<IJiJingVideoItem>?>>()
    override val isAutoPlayNext = true
    override val isLoadMoreEnable = false
    override val isRefreshEnable = true
    override var latestExposurePosition = 0
    override fun collectionList(): Boolean = false

    /**
     * Holds the first game of the loaded video detail, posted only when that games list is
     * non-empty.
     */
    val highlightGame = MutableLiveData<FeedGame>()
    val periodList = MutableLiveData<ArrayList<VideoDetailDataProvider.PeriodInfo>>()
    /**
     * Set by the poller only when the returned game id equals refreshGameId. The jump button reads
     * it for its report event.
     */
    var gameSectionData = MutableLiveData<HomeGameCardList.SectionData>()

    private var topHandleView: SoftReference<JiJingTopPanel>? = null
    /**
     * Builds a new panel on every call and keeps only a soft reference to the latest one. The
     * operation list is shown only for daily game highlights. There, exposed FeedBean items are
     * reported, game operations switch refreshGameId and reload, and other operations go to
     * onPageDataClick.
     */
    override fun getTopHandleView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        requestAct: (() -> Activity?)?,
    ): IDYSPagerTopPanel {
        return JiJingTopPanel(context).also {
            it.bindViewModel(this, lifecycleOwner)
            if (type.isDailyGameHighlight()) {
                it.operationList.show()
                it.operationList.setSelectedGame(type.gameId)
                it.operationList.bindDataForVideoDetail(lifecycleOwner)
                it.operationList.onItemExposure = { item ->
                    if (item is FeedBean) {
                        item.exposure_page = "视频详情页"
                        feedHandel.handleExposure(item)
                    }
                }
                it.operationList.onOperationItemClick = { operation ->
                    if (operation.isGame) {
                        //更新数据
                        refreshArticleId = operation.newsId
                        refreshGameId = operation.gameId
                        // refresh requests with isRefresh true, so the new game's items replace
                        // the current list as DysDataLoadState.Refresh.
                        refresh()
                    } else {
                        onPageDataClick(context, operation)
                    }
                }
            } else {
                it.operationList.hid()
            }
            it.backBtn.setOnClickListener {
                // If requestAct is null or returns null, the back button does nothing.
                requestAct?.invoke()?.onBackPressed()
            }

            //顶部“查看更多战况”按钮,进入flutter比赛详情页
            it.jumpToGameDetail.setOnClickListener { _ ->
                it.operationList.currentSelectedGame()?.let { operation->
                    //埋点
                    val event = ReportEvent.VideoTabClickEvent()
                    val data = gameSectionData.value
                    event.current_page = "page_videoDetail"
                    event.page_type = "competition_section"
                    event.button_name = "button_moreGameDetail"
                    event.competition_status = data?.game?.status
                    event.team_list = listOf(data?.awayTeam?.abbr, data?.homeTeam?.abbr) as List<String>
                    event.season_type = data?.game?.seasonType
                    DataTreatingManager.reportEvent(event)

                    FlutterPageRouter.gameDetail(context, operation.gameId, "")
                }
            }
        }.also {
            topHandleView = SoftReference(it)
        }
    }

    /**
     * Requests with isRefresh false, so results arrive as DysDataLoadState.Append.
     * isLoadMoreEnable is false here.
     */
    override fun loadMore() {
        pageNumber++
        super.loadMore()
        requestVideoDetail(refreshGameId, false)
    }

    override fun refresh() {
        super.refresh()
        pageNumber = 1
        val value = dataList.value?.second
        // The full loading state (PROGRESS) is shown only when nothing is displayed yet. Otherwise the
        // old list stays visible while reloading.
        if (value.isNullOrEmpty()) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        requestVideoDetail(refreshGameId, true)
    }

    /**
     * Drops the panel reference, stops game polling and cancels the video and game requests when
     * the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        topHandleView?.clear()
        disposable?.dispose()
        stopRefresh()
        gameDisposable?.dispose()
    }

    /**
     * Loads videos for the given id and restarts game polling. Each NewsContent item gets its
     * exposure position and report fields stamped and is wrapped in JiJingGameVideoItem; other
     * item types are dropped. Example: a refresh that yields three NewsContent items sets dataList
     * to Refresh with three items and loadingStatus to CONTENT.
     */
    @SuppressLint("CheckResult")
    private fun requestVideoDetail(newsId: String, isRefresh: Boolean) {
        val feedsReportParams = getPageParams
        val recommendPosition =
            feedsReportParams?.getPageReportParams()?.feedRecommendPosition ?: RecommendPosition.Default.value
        val videoInfoDataFlow = dataProvider.loadCollectionVideos(newsId)
        // Polling is started on every request, including loadMore, before subscribing.
        startRefresh()
        disposable = videoInfoDataFlow.subscribe({
            val videoNewsDetail = dataProvider.getVideoNewsDetail()
            videoNewsDetail?.let {
                if (!it.games.isNullOrEmpty()) {
                    it.games?.first()?.let {
                        highlightGame.postValue(it)
                    }
                }
            }
            videoNewsDetail?.let {
                feedsReportParams?.bindPageParamsToFeed(videoNewsDetail)
            }
            val mList = it.filterIsInstance<NewsDetailItem.NewsContent>()
                .onEach {
                    bindExposurePosition(it)
                    // An existing recommended flag is kept; only null gets the page default.
                    if (it.recommended == null) {
                        it.recommended = feedsReportParams?.getPageReportParams()?.isFeedRecommend ?: false
                    }
                    it.positionForRecommend = recommendPosition
                    it.column = feedsReportParams?.getPageReportParams()?.column ?: ""
                    it.exposure_module =
                        feedsReportParams?.getPageReportParams()?.exposure_module ?: ""
                    it.exposure_page = feedsReportParams?.getPageReportParams()?.exposure_page ?: ""
                    it.is_push = feedsReportParams?.getPageReportParams()?.is_push ?: ""
                    it.pageType = "competition_section"
                }
                .map {
                    JiJingGameVideoItem(it, feedHandel)
                }
            // These assignments use setValue, which LiveData allows only on the main thread, so
            // the flow must emit there. highlightGame alone uses postValue.
            dataList.value = (if (isRefresh) DysDataLoadState.Refresh else DysDataLoadState.Append) to mList
            // A refresh that returns nothing reports EMPTY. Appends, even empty ones, and
            // non-empty refreshes report CONTENT.
            if (isRefresh && mList.isEmpty()) {
                loadingStatus.value = LoadStatus.EMPTY
            } else {
                loadingStatus.value = LoadStatus.CONTENT
            }

            //节次列表
            periodList.value = dataProvider.periodList
            Log.e("JiJingTopPanel", "eriodList.value  --->${periodList.value?.size}")

        }, {
            // A failure leaves dataList and loadingStatus unchanged, publishes the message as a
            // new Exception and shows a toast. Polling is not stopped here.
            it.printStackTrace()
            error.value = Exception(it.message)
            ToastUtils.showLongToast("视频信息获取失败")
        })
    }

    /**
     * Reports read end for type.articleId, the id the page opened with, even after another game
     * was picked.
     */
    override fun onPageReadEnd(context: Context) {
        feedHandel.reportReadEnd(type.articleId,-1,-1,type.aType)
    }

    /**
     * Only IDailyGameOperation data is handled, and it must also be a FeedBean and a BaseFeed or
     * the casts throw. Exposure is reported for every such item, but only non-game operations
     * dispatch a click; game operations take the panel's refresh path.
     */
    override fun onPageDataClick(context: Context, data: Any?) {
        if (data is IDailyGameOperation) {
            data.exposure_page = "视频详情页"
            feedHandel.handleExposure(data as FeedBean)
            val params = (data as BaseFeed).toPageReportParams("",
                "视频详情页")
            if (!data.isGame) {
                ClickDispatcher.dispatchSimpleClick(
                    data.atype, context, data.recommended, data.newsId, params,
                    data.title, data.h5Url,
                    recommendPosition = data.recommendPosition
                )
            }
        }
    }

    /**
     * The first lambda runs a fetch and receives this object, so the fetch can ask for another
     * round. The second lambda always returns true.
     */
    private val repeatAble = AutoRepeatAble({
        fetchGameDetail(it)
    },{
        true
    }, 5L)

    private fun fetchGameDetail(emitter: AutoRepeatAble?) {
        gameDisposable?.dispose()
        gameDisposable = NbaRepository.fetchHomeGameCardsDetail(refreshGameId).flatMap {
            if (it.data != null) {
                Observable.just(it.data)
            } else {
                Observable.just(null)
            }
        }.subscribe({
            Log.e("VideoHighlights","gameSectionData?.value?.game?.id ${it?.game?.id}, refreshGameId -->${refreshGameId}")
            // A response for another game, for example one that arrives after a switch, is
            // ignored. This branch then neither asks for another round nor stops polling.
            if (it?.game?.id == refreshGameId) {
                //比赛数据
                gameSectionData.value = it
                // Status 3 ends polling; any other status asks for another round.
                if (it?.game?.status == 3) {
                    stopRefresh()
                } else {
                    emitter?.repeat()
                }
            }
        }, {
            //网络异常
            emitter?.repeat()
        })
    }

    /**
     * Called from onCleared and when the polled game reaches status 3.
     */
    fun stopRefresh() {
        repeatAble.stopRepeat()
    }

    fun startRefresh() {
        repeatAble.startRepeat()
    }
}
