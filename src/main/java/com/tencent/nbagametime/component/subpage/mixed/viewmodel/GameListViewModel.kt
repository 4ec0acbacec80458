/*
 * Loads paged match videos for one column tag, converts them into mixed feed items and publishes
 * them through the base class's dataList, notMore and error LiveData. refresh resets currentPageNo
 * to 1 and loadMore increments it, then both call fetchData. loadVideoWithMatchId keeps the
 * running localTotal and the server's remoteTotal up to date for each page. Upstream errors become
 * a failed Result through onErrorReturn, so most failures reach the subscriber's success branch.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.GameHeightLightSectionConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedTypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

class GameListViewModel(private val requestParams: RequestParams) : BaseMixPageViewModel() {
    var fetchData: Disposable? = null
    val TAG = "MixRequest比赛"
    private val converter: MixedTypeConverter = GameHeightLightSectionConverter()
    /**
     * Holds only the last converted page, not the accumulated list.
     */
    private var newsList: List<Any> = ArrayList<Any>()

    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchData()
        // Installs a process-wide RxJava error handler, replacing any earlier one, so errors
        // RxJava cannot deliver are logged instead of rethrown.
        RxJavaPlugins.setErrorHandler { e -> Log.e("merge", ",", e) }
    }

    override fun loadMore() {
        currentPageNo++
        fetchData()
    }

    /**
     * Each call replaces the stored disposable, so only the latest subscription is disposed in
     * onCleared.
     */
    fun fetchData() {
        fetchData = loadVideoWithMatchId()
            .subscribe({
                if (it.isSuccess) {
                    // Paired with isRefresh() so the observer can tell a first page from a later
                    // one.
                    dataList.value = (it.getOrNull() ?: emptyList()) to isRefresh()
                    notMore.value = isNotMore()
                } else if (it.isFailure) {
                    // Every failure reaches error; a failed load more also rolls the page number back.
                    error.value = it.exceptionOrNull() ?: Exception("获取收藏数据失败")
                    if (!isRefresh()) currentPageNo--
                }
            }, {
                error.value = it
            })
    }

    private fun loadVideoWithMatchId(): Observable<Result<List<Any>>> {
        return NbaRepository.fetchMatchVideo(requestParams.columnTagId, currentPageNo)
            .flatMap { data ->
                if (isRefresh()) localTotal = 0
                localTotal += (data.data?.size ?: 0)
                remoteTotal = data.pagination?.total ?: 0
                Log.e(
                    TAG,
                    "pageNo = $currentPageNo ,fetchTotal = $localTotal netTotal = $remoteTotal "
                )
                val cacheList = (data.data ?: emptyList()).run {
                    if (this.isEmpty()) {
                        // An empty page returns an empty success without running the converter; it
                        // still counts as zero items in localTotal.
                        return@flatMap Observable.just(Result.success(emptyList<Any>()))
                    }
                    this.map {
                        MatchVideoViewModel(it).apply {
                            exposure_page = requestParams.title
                            exposure_module = "信息流"
                        }
                    }
                }
                // The converter turns the per-video view models into the section items that
                // dataList carries.
                newsList = converter.convert(cacheList)
                val result = Result.success(newsList)
                Observable.just(result)
            }
            .onErrorReturn {
                // Wraps any error in CollectionRequestErr, so the stream emits a failed Result
                // instead of terminating with an error.
                Result.failure(MixedRequestError.CollectionRequestErr(it))
            }
    }

    override fun onCleared() {
        super.onCleared()
        fetchData?.dispose()
    }
}
