/*
 * Loads short-video recommendation items for a pager, either a team/player video set or a paged
 * news recommendation feed, chosen by the recommend position in the page report params. refresh
 * and loadMore set currentPageNo and then call requestVideoDetail. That method fetches the feeds
 * and fills in report fields on each one, copying page-level params onto the first item and fixed
 * stream names onto the rest. It then wraps each feed in a ShortVideoItem and publishes the
 * results through loadingStatus, dataList (with a Refresh or Append flag), loadFinished and error.
 * currentPageNo is shared state that a failed append rolls back, and onCleared disposes the latest
 * subscription.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_list

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.model.ISingleVideoItem
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.PagerAbleIDYSPagerViewModel
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.provider.SimpleTopPanelProvider
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.ShortVideoItem
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

/**
 * 展示多视频的推荐
 */
class RecommendSingleViewModel(
    val type: DYSPagerViewModelType.VideoRecommend,
    val getPageParams: PageReportAble?,
    private val feedHandel: FeedHandel?
) : ViewModel(), PagerAbleIDYSPagerViewModel<ISingleVideoItem>, SimpleTopPanelProvider {
    /**
     * Holds the subscription of the most recent request, which onCleared disposes.
     */
    var disposable: Disposable? = null

    override var latestExposurePosition: Int = 0
    override val loadingStatus: MutableLiveData<Int> = MutableLiveData<Int>()
    override val error: MutableLiveData<Exception> = MutableLiveData<Exception>()
    override val dataList: MutableLiveData<Pair<DysDataLoadState, List<ISingleVideoItem>?>> =
        MutableLiveData<Pair<DysDataLoadState, List<ISingleVideoItem>?>>()
    override val loadFinished: MutableLiveData<Unit> = MutableLiveData<Unit>()

    /**
     * Sent only to the news recommendation request; the team/player request takes no paging
     * arguments.
     */
    var pageSize = 10
    /**
     * Starts at 1 and refresh resets it to 1. loadMore increments it before requesting, and a
     * failed append decrements it, so a retry asks for the same page again.
     */
    override var currentPageNo: Int = 1
    override val notMore: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 是否加载更多
     */
    override val isLoadMoreEnable: Boolean get() {
        // Missing params fall back to Default, which allows loading more; only the TeamPlayer and
        // MyMessage positions turn it off.
        val recommendType = getPageParams?.getPageReportParams()?.feedRecommendPosition
            ?: RecommendPosition.Default.value
        return recommendType != RecommendPosition.TeamPlayer.value &&
            recommendType != RecommendPosition.MyMessage.value
    }

    override fun loadMore() {
        // Incremented before the request so requestVideoDetail sends the next page; for example,
        // page 1 becomes 2, and if that request fails the error branch restores 1.
        currentPageNo += 1
        super.loadMore()
        requestVideoDetail(false, type.articleId)
    }

    override fun refresh() {
        super.refresh()
        currentPageNo = 1
        //是否有刷新到
        val nonRefreshSuccess = dataList.value?.second.isNullOrEmpty()
        if (nonRefreshSuccess) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        requestVideoDetail(true, type.articleId)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the latest request so its callback no longer writes to the LiveData fields after
        // the view model is cleared.
        disposable?.dispose()
    }

    override fun onPageReadEnd(context: Context) {
        feedHandel?.reportReadEnd(
            type.articleId,
            -1,
            -1,
            type.aType
        )
    }

    override fun initializedPlayIndex(): Int {
        val recommendType = getPageParams?.getPageReportParams()?.feedRecommendPosition
            ?: RecommendPosition.Default.value
        var playIndex = 0
        // Only the TeamPlayer position searches for a start index; every other position starts
        // playback at 0.
        if (recommendType == RecommendPosition.TeamPlayer.value) {
            dataList.value?.second?.forEachIndexed { index, iSingleVideoItem ->
                if (iSingleVideoItem.videoVid().isEmpty().not() && iSingleVideoItem.videoItemId() == type.articleId) {
                    playIndex = index
                }
            }
        }
        return playIndex
    }

    override fun collectionList(): Boolean {
        return false
    }

    private fun requestVideoDetail(isRefresh: Boolean, newsId: String?) {
        val recommendType = getPageParams?.getPageReportParams()?.feedRecommendPosition
            ?: RecommendPosition.Default.value
        // TeamPlayer uses newsIds and teamId and ignores currentPageNo and pageSize. Every other
        // position goes to the news recommendation, with aType parsed to an Int, or null if it is
        // not numeric.
        val request = if (recommendType == RecommendPosition.TeamPlayer.value) {
            NbaRepository.fetchTeamPlayerVideoDetail(type.newsIds, type.teamId)
        } else {
            NbaRepository.fetchNewsRecommend(
                newsId ?: "",
                type.aType.toIntOrNull(),
                null,
                recommendType,
                currentPageNo,
                page_size = pageSize
            )
        }
        disposable =
            request.ioToMain().subscribe({ data ->
                val firstVideo = data.firstOrNull()
                val title = firstVideo?.title
                // Nulls are dropped before indexing, so index 0 is the first non-null feed.
                val items = data.filterNotNull().mapIndexed { index, feed ->
                    if (feed.recommended == null) {
                        // A recommended flag that came with the feed is kept; only a null one is
                        // filled from the page params.
                        feed.recommended = getPageParams?.getPageReportParams()?.isFeedRecommend
                    }
                    // The first item takes on the entry page's report context, such as its column,
                    // exposure fields and exposure position. Later items are reported as part of
                    // the video recommendation stream.
                    if (index == 0) {
                        feed.positionForRecommend = recommendType
                        feed.column = getPageParams?.getPageReportParams()?.column ?: ""//模块名
                        feed.exposure_module =
                            getPageParams?.getPageReportParams()?.exposure_module ?: ""
                        feed.exposure_page =
                            getPageParams?.getPageReportParams()?.exposure_page ?: ""//页面名称
                        feed.exposure_tab =
                            getPageParams?.getPageReportParams()?.exposure_tab ?: ""//tab名称
                        feed.is_push = getPageParams?.getPageReportParams()?.is_push ?: ""//是否推送
                        feed.bucketID = getPageParams?.getPageReportParams()?.bucketID ?: emptyList()
                        feed.experimentID =
                            getPageParams?.getPageReportParams()?.experimentID ?: emptyList()
                        feed.retrieveID =
                            getPageParams?.getPageReportParams()?.retrieveID ?: emptyList()
                        feed.extJson = getPageParams?.getPageReportParams()?.extJson
                        bindExposurePosition(
                            feed,
                            getPageParams?.getPageReportParams()?.exposure_position ?: ""
                        )
                    } else {
                        feed.positionForRecommend = recommendType
                        feed.column = "视频推荐流" //模块名
                        feed.exposure_module = "视频推荐流"
                        // Each later item uses its own title as its page name, or an empty string
                        // when the title is null.
                        feed.exposure_page = feed.title ?: "" //页面名称
                        feed.exposure_tab =
                            getPageParams?.getPageReportParams()?.exposure_tab ?: ""//tab名称
                        feed.is_push = getPageParams?.getPageReportParams()?.is_push ?: ""//是否推送
                        feed.extJson = getPageParams?.getPageReportParams()?.extJson
                        bindExposurePosition(feed)
                    }
                    ShortVideoItem(feed, feedHandel, recommendType)
                }
                // An empty append still counts as success, so the items already shown stay. Only
                // an empty refresh shows the EMPTY state.
                if (items.isEmpty() && isRefresh) {
                    loadingStatus.value = LoadStatus.EMPTY
                } else {
                    loadingStatus.value = LoadStatus.CONTENT
                }
                // This local shadows the type property for the rest of the callback; none of the
                // remaining lines read the property.
                val type = if (isRefresh) DysDataLoadState.Refresh else DysDataLoadState.Append
                dataList.value = type to items
                // Fired on both success and failure, so observers can end their refresh or load
                // indicators either way.
                loadFinished.value = Unit
            }, {
                // Only appends roll back the page number, because a refresh has already set it to
                // 1.
                if (!isRefresh) currentPageNo -= 1
                it.printStackTrace()
                loadFinished.value = Unit
                // The new Exception carries only the message; the original stack trace is printed
                // just above.
                error.value = Exception(it.message)
            })
    }
}
