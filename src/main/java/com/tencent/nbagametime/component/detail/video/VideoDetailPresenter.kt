/*
 * Loads a video article's detail list through VideoDetailDataProvider, splits it into regular
 * rows, video contents and episode videos, copies the current page's report fields onto each
 * video, and hands the pieces to the VDView. When the detail request ends, whether it succeeded or
 * failed, a second request fetches operation banner data for the same article id. Both
 * subscriptions are held as Disposables and released in onDestroy. Loading starts from getVDExtra
 * or sendRequest, and both lead to requestVideoDetail.
 */
package com.tencent.nbagametime.component.detail.video

import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.page.VideoHeaderItem
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.dataprovider.detail.VideoDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.protocol.business.ReportPageParamsProvider
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.Items

class VideoDetailPresenter : RxPresenter<VDView>(), ReportPageParamsProvider {
    var dataProvider = VideoDetailDataProvider()
    /**
     * Rows shown for the detail; each successful load appends to it without clearing, so the
     * header lands after that load's regular rows.
     */
    var detail: Items = Items()
    var episodeVideos: Items = Items()
    var disposable: Disposable? = null
    private var operationDisposable: Disposable? = null

    private var parentId: String? = null
    /**
     * Source of the report fields copied onto feed items; when it is null every copied string
     * field becomes an empty string and extJson becomes null.
     */
    override var getPageParams: PageReportAble? = null
    private var isStudy: Boolean = false


    private fun requestVideoDetail(newsId: String?) {
        // newsId must be non-null here; the !! throws before any request starts.
        this.disposable = this.dataProvider.loadDetail(newsId!!)
            .subscribe({ list ->
                val videoDetailItem = dataProvider.getVideoNewsDetail()
                val headerItem = VideoHeaderItem(videoDetailItem)
                getPageParams?.bindPageParamsToFeed(headerItem)
                if (videoDetailItem != null) {
                    getPageParams?.bindPageParamsToFeed(videoDetailItem)
                }

                val videoContents = list.filterIsInstance<NewsDetailItem.VideoContent>()

                videoContents.forEach { videoContent ->
                    videoContent.column = getPageParams?.getPageReportParams()?.column ?: ""
                    videoContent.exposure_module = getPageParams?.getPageReportParams()?.exposure_module ?: ""
                    videoContent.exposure_page = getPageParams?.getPageReportParams()?.exposure_page ?: ""
                    videoContent.is_push = getPageParams?.getPageReportParams()?.is_push ?: ""
                    videoContent.extJson = getPageParams?.getPageReportParams()?.extJson
                }

                val firstVideo = videoContents.firstOrNull()
                // Uses the first video content's title if non-null, else the detail item's title,
                // else an empty string: with no videos and a detail titled "A" the header shows
                // "A".
                val title = firstVideo?.title ?: if (videoDetailItem != null) videoDetailItem.title else ""

                headerItem.title = title

                // Only VideoContent rows are removed, so EpisodeContent rows stay in the regular
                // list and also feed the episode videos below.
                val normalItems = list.filter { it !is NewsDetailItem.VideoContent }

                val episodeVideoContents = list.filterIsInstance<NewsDetailItem.EpisodeContent>()
                // Only the first EpisodeContent's videos are used; this local shadows the field of
                // the same name.
                val episodeVideos = if (episodeVideoContents.isNotEmpty()) {
                    episodeVideoContents[0].videos
                } else {
                    emptyList()
                }
                episodeVideos.forEach { e->
                    e.column = getPageParams?.getPageReportParams()?.column ?: ""
                    e.exposure_module = getPageParams?.getPageReportParams()?.exposure_module ?: ""
                    e.exposure_page = getPageParams?.getPageReportParams()?.exposure_page ?: ""
                    e.is_push = getPageParams?.getPageReportParams()?.is_push ?: ""
                    e.extJson = getPageParams?.getPageReportParams()?.extJson
                }

                this.episodeVideos.addAll(episodeVideos)

                detail.addAll(normalItems)

                detail.add(headerItem)
                view?.hideProgress()
                // Passes this load's episode list, not the accumulated field.
                view?.updateContentView(videoDetailItem, this.detail, episodeVideos, videoContents)
                fetchOperationData(newsId)
            }, { e ->
                e.printStackTrace()

                view?.showError()

                ToastUtils.showLongToast("视频信息获取失败")
                fetchOperationData(newsId)
            })


    }

    fun fetchOperationData(newsId:String) {
        // Cancels any earlier banner subscription so only the latest request's result reaches the
        // view.
        operationDisposable?.dispose()
        // An empty result leaves the view untouched; null entries are dropped before the list is
        // wrapped in OperationBannerData.
        operationDisposable = OperationControlManager.getDetailOperationData(newsId)
            .subscribe { data ->
                if (data.isNotEmpty()) view?.onOperationDataFetch(OperationBannerData(data.filterNotNull()))
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.disposable?.dispose()
        operationDisposable?.dispose()
    }


    fun getVDExtra(articleId: String?) {
        parentId = articleId
        sendRequest(articleId)
        isStudy = false
    }


    // 加载数据
    fun sendRequest(articleId: String?) {
        requestVideoDetail(articleId)
    }
}
