/*
 * Fetches the live event detail for newsId and category and finds the tab whose "title_sort" key
 * equals tabTag. It posts that tab's articles as CommunityPostSectionItem rows stamped with
 * exposure data. refresh resets the page counter to 1 and loadMore increments it; both call
 * fetchList, which delegates to loadDetail. Loading state and rows go to LiveData inherited from
 * BaseMixPageViewModel, and every subscription is collected in compositeDisposable until
 * onCleared.
 */
package com.tencent.nbagametime.component.live.tab

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.model.PageReportParams
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Description:相关推荐
 */
class LiveRecommendViewModel(
        val newsId: String,
        val category: String,
        val tabTag: String,
        val tabName: String,
        val mActivityName: String,
        var pageParams: PageReportParams?)
    : BaseMixPageViewModel() {
    var subscribe: Disposable? = null
    /**
     * Cleared in onCleared, which disposes pending fetches so they no longer deliver results to
     * this ViewModel.
     */
    val compositeDisposable = CompositeDisposable()


    override fun refresh(showProgress: Boolean) {
        super.refresh(showProgress)
        currentPageNo = 1
        fetchList(newsId, category, showProgress)
    }

    override fun loadMore() {
        super.loadMore()
        currentPageNo += 1
        fetchList(newsId, category)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun fetchList(newsId: String, category: String, showProgress: Boolean = false) {
        loadDetail(newsId, category, showProgress)
    }


    fun loadDetail(newsId: String, category: String, showProgress: Boolean) {
        if (showProgress) loadingStatus.postValue(LoadStatus.PROGRESS)

        // The page counter is not passed, so refresh and loadMore issue the same request.
        val disposable = NbaRepository.fetchStreamDetail(newsId, category)
                .flatMap { Observable.just(it) }
                .subscribe({
                    loadingStatus.postValue(LoadStatus.CONTENT)
                    it?.let { liveDetail ->
                        val playViewTab = liveDetail.playViewTabs?.firstOrNull { playViewTab ->
                            "${playViewTab.title}_${playViewTab.sort}" == tabTag
                        }
                        // Without a match nothing is posted; a matching tab with null articles
                        // posts an empty list.
                        playViewTab?.let { tab ->
                            dataList.postValue((tab.articles?.filterNotNull()?.mapIndexed { index, feedBean ->
                                feedBean.exposure_page = "page_liveDetail"
                                feedBean.exposure_module = mActivityName
                                feedBean.exposure_tab = tabName
                                feedBean.exposure_position = (index + 1).toString()
                                MixedDataSource.CommunityPostSectionItem(null, feedBean)
                            } ?: emptyList()) to isRefresh())
                        }
                    }
                }
                ) {
                    // ERROR is only shown while nothing has been loaded yet
                    if (dataList.value == null) {
                        loadingStatus.postValue(LoadStatus.ERROR)
                    }
                }

        disposable.addToCompositeDisposable(compositeDisposable)
    }
}
