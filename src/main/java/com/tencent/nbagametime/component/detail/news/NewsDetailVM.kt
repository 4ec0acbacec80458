/*
 * Loads one news detail, copies page report parameters from the optional getPageParams provider
 * onto the detail and its items, then publishes the detail, a filtered item list and a share
 * description through LiveData. Once the detail load succeeds or fails, it requests operation
 * banner data for the same id and posts that result. Report fields are only filled if
 * getPageParams is set before the load's success callback runs. Subscriptions are held as
 * Disposables and released in onCleared.
 */
package com.tencent.nbagametime.component.detail.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.dataprovider.detail.NewsDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import com.tencent.nbagametime.protocol.business.ReportPageParamsProvider
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.Items

class NewsDetailVM : ViewModel(), ReportPageParamsProvider {

    private var detailDataProvider = NewsDetailDataProvider()
    private var loadDetailDisposable: Disposable? = null
    private var loadGuideFollowedDisposable: Disposable? = null
    private var fetchOperationBannerData: Disposable? = null

    val detailItemList = MutableLiveData<Items>()
    val operationData = MutableLiveData<OperationBannerData>()
    val detailViewModel = MutableLiveData<NewsDetailViewModel>()
    val failed = MutableLiveData<Boolean>()
    val shareDes = MutableLiveData<String>()
    override var getPageParams: PageReportAble? = null

    fun fetchDetail(newsId: String?) {
        // A null newsId is sent as an empty string. The emitted value is used as the item
        // collection, while the detail object is read back from the provider after the load.
        loadDetailDisposable =
            detailDataProvider.loadDetail(newsId ?: "").subscribe({
                val detail = detailDataProvider.getNewsDetail()
                detail?.let {
                    getPageParams?.bindPageParamsToFeed(it)
                    it.positionForRecommend = getPageParams?.getPageReportParams()?.feedRecommendPosition
                    it.recommended = getPageParams?.getPageReportParams()?.isFeedRecommend ?: false
                    it.bucketID =  getPageParams?.getPageReportParams()?.bucketID ?: listOf()
                    it.experimentID =  getPageParams?.getPageReportParams()?.experimentID ?: listOf()
                    it.retrieveID =  getPageParams?.getPageReportParams()?.retrieveID ?: listOf()
                    it.exposure_position = getPageParams?.getPageReportParams()?.exposure_position?: ""
                    it.exposure_tab = getPageParams?.getPageReportParams()?.exposure_tab?:""
                    it.extJson = getPageParams?.getPageReportParams()?.extJson
                }
                // The map is used only for its side effects, and its result is discarded. Every
                // item gets the recommend position and flag. Header items also get feed binding
                // and the bucket, experiment and retrieve id lists. All other items get column,
                // exposure and extJson fields instead.
                it.map {
                    it.positionForRecommend = getPageParams?.getPageReportParams()?.feedRecommendPosition
                    it.recommended = getPageParams?.getPageReportParams()?.isFeedRecommend ?: false
                    when(it){
                        is NewsDetailItem.Header -> {
                            getPageParams?.bindPageParamsToFeed(it)
                            it.bucketID =  getPageParams?.getPageReportParams()?.bucketID ?: listOf()
                            it.experimentID =  getPageParams?.getPageReportParams()?.experimentID ?: listOf()
                            it.retrieveID =  getPageParams?.getPageReportParams()?.retrieveID ?: listOf()
                        }
                        else -> {
                            it.column = getPageParams?.getPageReportParams()?.column?:""
                            it.exposure_module = getPageParams?.getPageReportParams()?.exposure_module?:""
                            it.exposure_page = getPageParams?.getPageReportParams()?.exposure_page?:""
                            it.extJson = getPageParams?.getPageReportParams()?.extJson
                        }
                    }
                }
                // EpisodeContent items still receive report fields above, but they are left out of
                // the published list.
                val filterList = it.filter { it !is NewsDetailItem.EpisodeContent }
                // With no abstract, the share text falls back to the start of the first text paragraph
                val detailAbstract = detail?.abstract
                val abstract = if (detailAbstract.isNullOrEmpty()) {
                    it.find {
                        it is NewsDetailItem.TextContent
                    }.let {
                        if (it is NewsDetailItem.TextContent) {
                            val s = it.info
                            // A 45-character paragraph gives its first 30 characters plus "...". A
                            // 12-character one gives the whole text plus "...". With no
                            // TextContent item, the share text is null.
                            if (s.length > 30) {
                                s.substring(0, 30) + "..."
                            } else {
                                s + "..."
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    detailAbstract
                }
                // These assignments use setValue, which LiveData allows only on the main thread,
                // unlike the postValue calls in the error paths.
                shareDes.value = abstract
                val itemList = Items()
                itemList.addAll(filterList)
                detailViewModel.value = detail
                detailItemList.value = itemList
                // The banner request starts only after the detail and items are published, so
                // banners follow the article content.
                fetchOperationData(newsId)
            }, {
                // A failed detail load still fetches banners, then flags failure with postValue.
                fetchOperationData(newsId)
                failed.postValue(true)
            })
    }

    private fun fetchOperationData(newsId: String?) {
        fetchOperationBannerData = OperationControlManager.getDetailOperationData(newsId).subscribe({
            // Null banner entries are dropped. On error an empty list is posted, so observers get
            // a value either way.
            operationData.postValue(OperationBannerData(it.filterNotNull()))
        }, {
            operationData.postValue(OperationBannerData(emptyList()))
        })
    }

    /**
     * Disposing stops any pending load from writing to this ViewModel's LiveData after it is
     * cleared. Each safe call skips subscriptions that were never started.
     */
    override fun onCleared() {
        super.onCleared()
        loadDetailDisposable?.dispose()
        loadGuideFollowedDisposable?.dispose()
        fetchOperationBannerData?.dispose()
    }

    fun fetchFollowGuideList(newsId: String?) {
    }

}
