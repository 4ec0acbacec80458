/*
 * Serves a vertical pager of recommended short videos for a given scene and news id. refresh
 * resets the endInx cursor and can first show the supplied feed as a single item. loadMore keeps
 * fetching while the last response reported nextPage. requestVideoDetail stamps each returned row
 * with the page's report parameters and maps it to a ShortVideoItem or VideoFeedAd. It then
 * publishes the rows through dataList with a load state, followed by loadingStatus and
 * loadFinished. endInx and nextPage are written by each response and read by the next request, so
 * only one request is kept alive at a time.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_list

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.home.VideoFeedAd
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.IDYSInsertPager
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.protocol.PagerAbleIDYSPagerViewModel
import com.midavel.video_player_ui.utils.ioToMain
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.App
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.JustBackTopPanel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.provider.SimpleTopPanelProvider
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.ShortVideoItem
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

/**
 * When feed is non-null it is shown at once as the first item, and refresh results are then
 * published as Merge instead of Refresh.
 */
class RecommendHomeSingleViewModel(
    private val scene: String,
    val newsId: String,
    private val isClassic: Boolean,
    val type: DYSPagerViewModelType.VideoRecommend,
    val getPageParams: PageReportAble?,
    private val feedHandel: FeedHandel?,
    private val feed: RecommendFeed?,
) : ViewModel(), PagerAbleIDYSPagerViewModel<Any>, SimpleTopPanelProvider, IDYSInsertPager {
    /**
     * The scene is sent with each recommend request and also decides back button visibility in
     * getTopHandleView.
     */
    companion object {
        const val SCENE_HOME_REC = "HOME_REC"
        const val SCENE_VIDEO = "VIDEO"
        const val SCENE_SEARCH = "SEARCH"
        const val SCENE_CLASSIC = "CLASSIC"
        const val SCENE_ATTENTION = "FOLLOW"
        const val SCENE_TODAY_FOCUS = "TODAY_FOCUS"
    }

    /**
     * Read again on every request, so a change in AppConfig applies from the next fetch on.
     */
    private val recommendEnabled
        get() = AppConfig.isRecommendEnable(App.instance)

    var disposable: Disposable? = null
    override var latestExposurePosition: Int = 0
    override val loadingStatus: MutableLiveData<Int> = MutableLiveData()
    override val error: MutableLiveData<Exception> = MutableLiveData()
    override val dataList: MutableLiveData<Pair<DysDataLoadState, List<Any>?>> = MutableLiveData()
    override val loadFinished: MutableLiveData<Unit> = MutableLiveData()
    var pageSize = 10
    override var currentPageNo = 1
    /**
     * Starts true so the first loadMore can fetch; it becomes false when a response omits nextPage
     * or is null.
     */
    private var nextPage: Boolean = true
    /**
     * Cursor taken from the previous response's endIdx; 0 requests the first batch, and refresh
     * resets it to 0.
     */
    private var endInx: Long = 0L

    override val notMore: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Disposing stops a pending response from writing to the LiveData fields after the view model
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * Paging is off only at the AI chat position; missing report params fall back to Default and
     * keep it on.
     */
    override val isLoadMoreEnable: Boolean get() {
        val recPosition = getPageParams?.getPageReportParams()?.feedRecommendPosition
            ?: RecommendPosition.Default.value
        return recPosition != RecommendPosition.AIChat.value
    }

    /**
     * For example, currentPageNo goes from 1 to 2 before the request; if that request fails, the
     * error handler sets it back to 1.
     */
    override fun loadMore() {
        super.loadMore()
        if (nextPage) {
            currentPageNo += 1
            requestVideoDetail(false)
        } else {
            // With no next page, only loadFinished fires, so the pager can stop its loading
            // indicator without any new data.
            loadFinished.value = Unit
        }
    }

    override fun refresh() {
        super.refresh()
        currentPageNo = 1
        endInx = 0L
        // The progress state shows only when nothing is on screen yet, so refreshing over existing
        // items keeps them visible.
        if (dataList.value?.second.isNullOrEmpty()) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        // A seeded feed is published as Initial with CONTENT before the fetch, and the fetched
        // rows later merge around it.
        if (feed != null) {
            val recPosition = getPageParams?.getPageReportParams()?.feedRecommendPosition
                ?: RecommendPosition.Default.value
            val item = ShortVideoItem(feed, feedHandel, recPosition)
            loadingStatus.value = LoadStatus.CONTENT
            dataList.value = DysDataLoadState.Initial to listOf(item)
            requestVideoDetail(true)
        } else {
            requestVideoDetail(true)
        }
    }

    override fun onPageReadEnd(context: Context) {
        feedHandel?.reportReadEnd(type.articleId, -1, -1, type.aType)
    }

    override fun getTopHandleView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        requestAct: (() -> Activity?)?,
    ): IDYSPagerTopPanel {
        return JustBackTopPanel(context).apply {
            // VIDEO, CLASSIC and FOLLOW hide the back button; HOME_REC, SEARCH, TODAY_FOCUS and
            // any other scene show it.
            if ((scene == SCENE_VIDEO || scene == SCENE_CLASSIC || scene == SCENE_ATTENTION)) {
                backBtn.gone()
            } else {
                backBtn.visible()
            }
            backBtn.setOnClickListener {
                // If requestAct is null or returns no activity, the click does nothing.
                requestAct?.invoke()?.onBackPressed()
            }
        }
    }

    override fun collectionList(): Boolean {
        return false
    }

    override fun initializedPlayIndex(): Int {
        return 0
    }

    /**
     * The attention guide is forbidden exactly when this pager was opened as classic.
     */
    override fun forBidAttentionGuide(): Boolean {
        return isClassic
    }

    private fun requestVideoDetail(isRefresh: Boolean) {
        val recPosition = getPageParams?.getPageReportParams()?.feedRecommendPosition
            ?: RecommendPosition.Default.value
        // The next page is found by the endInx cursor from the previous response, with a fixed
        // count of 10, not by currentPageNo. Only the latest subscription is kept; an earlier one
        // is disposed when a new request starts, and onCleared disposes the latest.
        disposable?.dispose()
        disposable = NbaRepository
            .fetchHomeVideoRecommend(scene, newsId, recommendEnabled, endInx, 10)
            .ioToMain()
            .subscribe({
                // A null response resets the cursor to 0 and ends paging.
                endInx = it?.endIdx ?: 0L
                nextPage = it?.nextPage ?: false
                val items = it?.rows?.map { item ->
                    if (item.account != null) {
                        item.user = null
                    }
                    item.positionForRecommend = recPosition
                    // Missing report params become empty strings or empty lists, while extJson
                    // stays null.
                    item.column = getPageParams?.getPageReportParams()?.column ?: ""
                    item.exposure_module =
                        getPageParams?.getPageReportParams()?.exposure_module ?: ""
                    item.exposure_page =
                        getPageParams?.getPageReportParams()?.exposure_page ?: ""
                    item.exposure_tab =
                        getPageParams?.getPageReportParams()?.exposure_tab ?: ""
                    item.is_push =
                        getPageParams?.getPageReportParams()?.is_push ?: ""
                    item.bucketID = getPageParams?.getPageReportParams()?.bucketID ?: listOf()
                    item.experimentID =
                        getPageParams?.getPageReportParams()?.experimentID ?: listOf()
                    item.retrieveID = getPageParams?.getPageReportParams()?.retrieveID ?: listOf()
                    item.extJson = getPageParams?.getPageReportParams()?.extJson

                    bindExposurePosition(item)
                    // Ad rows are reduced to a VideoFeedAd holding only the ad site; all other
                    // rows become ShortVideoItem.
                    if (item.isAd()) {
                        VideoFeedAd(site = item.adSite?.site)
                    } else {
                        ShortVideoItem(item, feedHandel, recPosition)
                    }
                }
                // EMPTY is set only for a refresh that returns an empty row list. A null row
                // list leaves items null and falls through to CONTENT.
                if (isRefresh && items?.isEmpty() == true) {
                    loadingStatus.value = LoadStatus.EMPTY
                } else {
                    loadingStatus.value = LoadStatus.CONTENT
                }
                // The AI chat position only shows the first recommended item
                if (recPosition == RecommendPosition.AIChat.value && (items?.size ?: 0) > 0) {
                    // The seeded feed item is already in the list, so a refresh with a feed must
                    // merge rather than replace it.
                    val loadState = if (isRefresh) {
                        if (feed != null) {
                            DysDataLoadState.Merge
                        } else {
                            DysDataLoadState.Refresh
                        }
                    } else {
                        DysDataLoadState.Append
                    }
                    // The branch condition guarantees at least one item. For example, five
                    // returned rows publish only the first.
                    val tempItems = items?.subList(0, 1) ?: arrayListOf()
                    dataList.value = loadState to tempItems
                    loadFinished.value = Unit
                } else {
                    val loadState = if (isRefresh) {
                        if (feed != null) {
                            DysDataLoadState.Merge
                        } else {
                            DysDataLoadState.Refresh
                        }
                    } else {
                        DysDataLoadState.Append
                    }
                    // A null row list publishes an empty list under CONTENT, not EMPTY.
                    dataList.value = loadState to (items ?: arrayListOf())
                    loadFinished.value = Unit
                }
            }, {
                // Undoes the page increment made by loadMore, so a retry asks for the same page
                // again.
                if (!isRefresh) currentPageNo -= 1
                it.printStackTrace()
                // loadFinished is posted before error, so observers end the loading state first
                // and then see the failure.
                loadFinished.value = Unit
                error.value = Exception(it.message)
            })
    }
}
