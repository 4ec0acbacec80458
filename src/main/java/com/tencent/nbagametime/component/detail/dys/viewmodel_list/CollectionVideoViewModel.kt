/*
 * Drives a pager of videos from one collection. refresh() can first show a single item built from
 * a passed-in feed, then requests the collection detail; loadMore() requests the same detail again
 * as an append. Each response goes down one of two paths: the first episode's videos, or the plain
 * news contents. Either way every feed gets reporting fields, is wrapped in a CollectionVideoItem,
 * and is pushed as (load state, items) into dataList while loadingStatus is updated. The top panel
 * from getTopHandleView is reached through a SoftReference by item callbacks and the bottom-sheet
 * logic.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_list

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.protocol.ListExposurePositionBindAble
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.CollectionTopPanel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.provider.SimpleTopPanelProvider
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.CollectionVideoItem
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.dataprovider.detail.VideoDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.VideoDetailViewModel
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference

class CollectionVideoViewModel(
    val type: DYSPagerViewModelType.VideoCollection,
    val getPageParams: PageReportAble?,
    private val feedHandel: FeedHandel?,
    private val initialFeed: RecommendFeed? = null
) : ViewModel(), IDYSPagerViewModel<ICollectionVideoItem>, SimpleTopPanelProvider {
    /**
     * Set only by buildInitialVideoDetail; during a Merge, bindExposureDelegateFeed hands it the
     * server's copy of the same feed.
     */
    private var initialCollectionVideoItem: CollectionVideoItem? = null

    override val loadingStatus: MutableLiveData<Int> = MutableLiveData()
    override val error: MutableLiveData<Exception> = MutableLiveData()
    override val dataList: MutableLiveData<Pair<DysDataLoadState, List<ICollectionVideoItem>?>> = MutableLiveData()
    /**
     * buildDaPIAN increments this before tagging each video, so positions start at 1 and keep
     * growing across calls; nothing here resets it.
     */
    override var latestExposurePosition: Int = 0

    /**
     * Holds the subscription of the most recent requestVideoDetail call; onCleared disposes it.
     */
    var disposable: Disposable? = null

    private var dataProvider = VideoDetailDataProvider()

    /**
     * Replaced on every successful response and empty until then; isRefreshEnable, hasInitialFeed
     * and initializedPlayIndex all read it.
     */
    var newsList: List<FeedBean> = ArrayList()

    /**
     * Requests the same articleId with isRefresh false, so loadState yields Append.
     */
    override fun loadMore() {
        super.loadMore()
        requestVideoDetail(type.articleId, false)
    }

    override val isLoadMoreEnable: Boolean get() {
        return false
    }

    override val isAutoPlayNext: Boolean get() = true

    /**
     * Example: newsList ids [a, b, c] with subArticleId b gives 1; an id not in the list gives 0.
     */
    override fun initializedPlayIndex(): Int {
        val index = newsList.indexOfFirst { it.newsId == type.subArticleId }
        return if (index != -1) index else 0
    }

    /**
     * Refresh stays allowed only while no response has filled newsList.
     */
    override val isRefreshEnable: Boolean get() {
        return newsList.isEmpty()
    }

    /**
     * True only before the first non-empty response, so later refreshes become Refresh instead of
     * Merge.
     */
    private fun hasInitialFeed(): Boolean {
        return initialFeed != null && newsList.isEmpty()
    }

    override fun refresh() {
        super.refresh()
        // The initial feed is shown at once with CONTENT, skipping PROGRESS; the request that
        // follows is a Merge because newsList is still empty when loadState runs.
        if (hasInitialFeed()) {
            buildInitialVideoDetail(initialFeed)
            requestVideoDetail(type.articleId, true)
        } else {
            loadingStatus.value = LoadStatus.PROGRESS
            requestVideoDetail(type.articleId, true)
        }
    }

    /**
     * The !! relies on refresh calling this only when hasInitialFeed() is true; the single item is
     * published with Initial state and the feed's mountedNewsTitle as its collection title.
     */
    private fun buildInitialVideoDetail(initialFeed: RecommendFeed?) {
        initialFeed?.exposure_page = "page_videoCollection"
        initialFeed?.exposure_module = type.moreName.orEmpty()
        val initialCollectionVideoItem = CollectionVideoItem(initialFeed!!,
            initialFeed.mountedNewsTitle(), feedHandel, requestAct@ { action ->
                topPanelSoftReference?.get()?.run {
                    // The item's action becomes the sheet's animation callback; nothing happens
                    // once the panel has been collected.
                    bottomSheetList.onAnimateUpdate = action
                    bottomSheetList.toggleBottomSheet()
                    bottomSheetList.setCollectionTitle(initialFeed.mountedNewsTitle())
                }
            })
        this.initialCollectionVideoItem = initialCollectionVideoItem
        loadingStatus.value = LoadStatus.CONTENT
        dataList.value = Pair(DysDataLoadState.Initial, listOf(initialCollectionVideoItem))
    }

    /**
     * Disposing stops a pending request from writing to LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.let {
            it.dispose()
        }
    }

    /**
     * Read-end reporting goes to feedHandel for the collection's articleId; nothing is reported
     * when feedHandel is null.
     */
    override fun onPageReadEnd(context: Context) {
        feedHandel?.reportReadEnd(type.articleId, -1, -1, type.aType, null)
    }

    /**
     * loadType and the recommend position are captured before subscribing, so the state reflects
     * newsList at request time, e.g. Merge on the first refresh after an initial feed. articleId
     * must be non-null, since the !! throws otherwise.
     */
    private fun requestVideoDetail(newsId: String?, isRefresh: Boolean) {
        val loadType = loadState(isRefresh)
        val position = getPageParams?.getPageReportParams()?.feedRecommendPosition ?: RecommendPosition.Default.value
        disposable = dataProvider.loadDetail(newsId!!)
            .subscribe({
                val newsDetail = dataProvider.getVideoNewsDetail()
                newsDetail?.let { detail ->
                    getPageParams?.bindPageParamsToFeed(detail)
                }
                // 如果是大篇, 那么需要和普通视频区别开来~
                val episode = it.filterIsInstance<NewsDetailItem.EpisodeContent>()
                // An episode-based response is handled entirely by buildDaPIAN, and any plain news
                // contents in it are ignored.
                if (episode.isNotEmpty()) {
                    buildDaPIAN(episode, newsDetail, isRefresh)
                    return@subscribe
                }
                val newsContents = it.filterIsInstance<NewsDetailItem.NewsContent>()
                newsContents.forEach { newsContent ->
                    (this as ListExposurePositionBindAble).bindExposurePosition(newsContent)
                    // A value sent by the server is kept; only a missing one falls back to the
                    // page's isFeedRecommend, defaulting to false.
                    if (newsContent.recommended == null) {
                        newsContent.recommended =
                            getPageParams?.getPageReportParams()?.isFeedRecommend ?: false
                    }
                    newsContent.positionForRecommend = position
                    // Feeds opened from home are reported under the home video channel; otherwise
                    // under the collection page with the detail title as module.
                    if (type.fromHome) {
                        newsContent.column = type.columnFromHome
                        newsContent.exposure_module = "video_channel"
                        newsContent.exposure_page = type.exposurePageFromHome
                    } else {
                        newsContent.column = "page_videoCollection"
                        newsContent.exposure_page = "page_videoCollection"
                        newsContent.exposure_module = newsDetail?.title ?: ""
                    }
                    newsContent.is_push = getPageParams?.getPageReportParams()?.is_push ?: ""
                    newsContent.extJson = getPageParams?.getPageReportParams()?.extJson
                }
                // newsList is replaced before dataList fires, so observers see the updated play
                // index and refresh flag.
                newsList = newsContents
                val data = newsContents.map { feed ->
                    CollectionVideoItem(
                        feed,
                        newsDetail?.title ?: "",
                        feedHandel,
                        requestAct = { action ->
                            topPanelSoftReference?.get()?.run {
                                bottomSheetList.onAnimateUpdate = action
                                bottomSheetList.toggleBottomSheet()
                                bottomSheetList.setCollectionTitle(newsDetail?.title ?: "")
                            }
                        }).also { collectItem ->
                        bindExposureDelegateFeed(
                            collectItem,
                            loadType
                        )
                    }
                }
                // The list is published even when empty; the loading status is chosen afterwards.
                dataList.value = Pair(loadType, data)
                // An empty Refresh shows EMPTY, but an empty Merge keeps the initial item on
                // screen; an empty Append falls through to CONTENT.
                if (data.isEmpty() && isRefresh) {
                    if (!loadType.isMerge) {
                        loadingStatus.value = LoadStatus.EMPTY
                    }
                    return@subscribe
                }
                loadingStatus.value = LoadStatus.CONTENT
                // With a target sub-article and a Merge, the bottom sheet is opened or refreshed
                // so the collection list shows on arrival.
                if (type.subArticleId.isNotEmpty() && loadType.isMerge) {
                    openOrRefreshBottomSheet(newsDetail?.title ?: "")
                }
            }, {
                it.printStackTrace()
                // 如果是 merge, 那么不往负责错误的 LiveData 推送事件
                if (!loadType.isMerge) {
                    error.value = Exception(it.message)
                }
                ToastUtils.showLongToast("视频信息获取失败")
            })
    }

    /**
     * Refresh with a pending initial feed gives Merge, any other refresh gives Refresh, and
     * loadMore gives Append.
     */
    private fun loadState(isRefresh: Boolean) =
        if (isRefresh) {
            if (hasInitialFeed()) DysDataLoadState.Merge else DysDataLoadState.Refresh
        } else {
            DysDataLoadState.Append
        }

    /**
     * The panel may be reclaimed; every use goes through get() and does nothing when it returns
     * null.
     */
    private var topPanelSoftReference: SoftReference<CollectionTopPanel>? = null


    /**
     * Each call builds a new panel and replaces the reference, so bottom-sheet callbacks always
     * reach the latest panel.
     */
    override fun getTopHandleView(context: Context, lifecycleOwner: LifecycleOwner, requestAct: (() -> Activity?)?): IDYSPagerTopPanel {
        val collectionTopPanel = CollectionTopPanel(context)
        topPanelSoftReference = SoftReference(collectionTopPanel)
        // 如果来自首页, 那么隐藏返回按钮
        if (type.fromHome) {
            collectionTopPanel.backBtn.gone()
        } else {
            collectionTopPanel.backBtn.visible()
        }
        collectionTopPanel.backBtn.setOnClickListener {
            // Nothing happens if requestAct is null or returns no Activity.
            requestAct?.invoke()?.onBackPressed()
        }
        return collectionTopPanel
    }

    /**
     * Unlike the news-content path, videos here are always tagged as the collection page, whatever
     * fromHome says, and exposure positions are assigned directly.
     */
    private fun buildDaPIAN(
        episode: List<NewsDetailItem.EpisodeContent>,
        newsDetail: VideoDetailViewModel?,
        isRefresh: Boolean
    ) {
        val loadType = loadState(isRefresh)
        val position = getPageParams?.getPageReportParams()?.feedRecommendPosition ?: RecommendPosition.Default.value
        // No episodes, or a first episode without videos, gives an empty list, which leads to
        // EMPTY on a plain Refresh.
        val videos = episode.getOrNull(0)?.videos ?: listOf()
        // Example: with latestExposurePosition at 0 and three videos, positions become "1", "2",
        // "3"; the next call continues at 4.
        videos.forEach { newsContent ->
            latestExposurePosition++
            newsContent.exposure_position = latestExposurePosition.toString()
            if (newsContent.recommended == null) {
                newsContent.recommended =
                    getPageParams?.getPageReportParams()?.isFeedRecommend ?: false
            }
            newsContent.positionForRecommend = position
            newsContent.column = "page_videoCollection"
            newsContent.exposure_page = "page_videoCollection"
            newsContent.exposure_module = newsDetail?.title ?: ""
            newsContent.is_push = getPageParams?.getPageReportParams()?.is_push ?: ""
            newsContent.extJson = getPageParams?.getPageReportParams()?.extJson
        }
        newsList = videos
        val data = videos.map { feed ->
            CollectionVideoItem(
                feed,
                newsDetail?.title ?: "",
                feedHandel,
                requestAct = { action ->
                    topPanelSoftReference?.get()?.run {
                        bottomSheetList.onAnimateUpdate = action
                        bottomSheetList.toggleBottomSheet()
                        bottomSheetList.setCollectionTitle(newsDetail?.title ?: "")
                    }
                }).also { collectItem ->
                bindExposureDelegateFeed(
                    collectItem,
                    loadType
                )
                }
        }
        dataList.value = Pair(loadType, data)
        // Same status rules as in requestVideoDetail: EMPTY only for an empty non-merge refresh.
        if (data.isEmpty() && isRefresh) {
            if (!loadType.isMerge) {
                loadingStatus.value = LoadStatus.EMPTY
            }
            return
        }
        loadingStatus.value = LoadStatus.CONTENT
        if (type.subArticleId.isNotEmpty() && loadType.isMerge) {
            openOrRefreshBottomSheet(newsDetail?.title ?: "")
        }
    }

    /**
     * Example: the initial feed has newsId "x" and the merged list contains "x", so that freshly
     * tagged feed becomes the initial item's exposureFeed; blank ids and non-merge loads are
     * skipped.
     */
    private fun bindExposureDelegateFeed(item: CollectionVideoItem, loadState: DysDataLoadState) {
        if (!item.feed.newsId.isNullOrEmpty() && item.feed.newsId == initialCollectionVideoItem?.feed?.newsId && loadState.isMerge) {
            initialCollectionVideoItem?.viewModel?.exposureFeed = item.feed
        }
    }

    override fun collectionList(): Boolean = true

    /**
     * Sets the title, then refreshes an open sheet or shows a closed one; nothing happens once the
     * panel has been collected.
     */
    private fun openOrRefreshBottomSheet(title: String) {
        topPanelSoftReference?.get()?.apply {
            setBottomSheetTitle(title)
            if (isBottomSheetShow()) {
                refreshBottomSheetList()
            } else {
                showBottomSheetList()
            }
        }
    }
}
