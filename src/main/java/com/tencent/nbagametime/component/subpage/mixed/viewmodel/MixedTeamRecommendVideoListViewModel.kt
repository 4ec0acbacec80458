/*
 * Loads one page of recommended team videos and publishes it to the base view model's LiveData.
 * refresh and loadMore set currentPageNo and call fetchData, and buildMixRequest supplies a single
 * request from fetchColumnList. That request stores the converted page in newsList and records the
 * page size. onFinish then reads newsList and the request counters to emit either the list or the
 * merged error, and isNotMore compares the last page size with the requested size.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.base.protocol.MixedPageRequestAble
import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedRecommendTypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

import kotlin.Result
import kotlin.Unit

class MixedTeamRecommendVideoListViewModel(
    private val requestParams: RequestParams,
    private val converter: MixedRecommendTypeConverter
) : BaseMixPageViewModel(), MixedPageRequestAble {
    /**
     * Counters, merged error and merged subscription required by MixedPageRequestAble; onFinish
     * compares filedCount with requestCount to choose between showing the error and showing the
     * data.
     */
    override var filedCount: Int = 0
    override var requestCount: Int = 0
    override var successCount: Int = 0
    override var mergeError: Throwable? = null
    override var mergeDisposable: Disposable? = null

    val TAG = "MixRequest精选"

    /**
     * Item count of the last fetched page, set in fetchColumnList. With requestPageSize 20, a page
     * of 12 makes isNotMore true, while a full page of 20 keeps paging on.
     */
    private var currentPageSize = 0
    private var requestPageSize = 20
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var newsList: List<Any> = ArrayList()

    override fun isNotMore(): Boolean {
        return currentPageSize < requestPageSize
    }

    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchData()

        // Installs a process-wide RxJava handler that only logs errors which can no longer be
        // delivered, replacing any handler set before it.
        RxJavaPlugins.setErrorHandler {
            Log.e("merge", ",", it)
            // 全局异常处理[]
        }
    }

    override fun loadMore() {
        currentPageNo++
        fetchData()
    }

    override fun buildMixRequest(): ArrayList<Observable<Result<Unit>>> {
        Log.e(TAG, "current page ${currentPageNo}")
        reset()
        val columnList = ArrayList<Observable<Result<Unit>>>()
        columnList.add(fetchColumnList())
        return columnList
    }

    override fun onError(throwable: Throwable) {
        Log.e(TAG, "onError", throwable)
        error.value = throwable
    }

    override fun onFinish() {
        Log.e(TAG, "all $requestCount success $successCount failed $filedCount")
        val list = ArrayList<Any>()
        if (isRefresh()) {
            list.addAll(newsList)
        } else {
            list.addAll(newsList)
        }
        // The merged error is shown only when every request in the round failed. A failed
        // load-more also rolls currentPageNo back, so the next loadMore asks for the same page
        // again.
        if (filedCount == requestCount) {
            error.postValue(mergeError)
            if (!isRefresh()) {
                currentPageNo--
            }
        } else {
            dataList.value = list to isRefresh()
        }
        notMore.value = isNotMore()
    }

    override fun onIndexFiled(throwable: Throwable) {
        Log.e(TAG, "onIndexFiled", throwable);
    }

    private fun fetchColumnList(): Observable<Result<Unit>> {
        val teamId = requestParams.columnTagId

        // Requests atype 3 recommendations for the team in columnTagId at page currentPageNo. Null
        // items are dropped before counting, so currentPageSize counts only non-null news.
        return NbaRepository.fetchNewsRecommend(
            atype = 3,
            team_ids = teamId,
            position = RecommendPosition.Teams.value,
            page_no = currentPageNo,
            page_size = requestPageSize
        ).map { it.filterNotNull() }.flatMap { news ->
            localTotal += news.size
            currentPageSize = news.size
            Log.e(TAG, "pageNo = \$$currentPageNo ,fetchTotal = $localTotal netTotal = $remoteTotal ")
            // Tags every item with the team position, the page title and a fixed module and column
            // before conversion.
            news.forEach {
                it.positionForRecommend = RecommendPosition.Teams.value
                it.exposure_page = requestParams.title
                it.exposure_module = "信息流"
                it.column = "信息流"
            }
            newsList = converter.convert(news)
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            Result.failure(MixedRequestError.ColumnRequestErr(RecommendPosition.Teams.des, it))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears owned subscriptions and disposes the merged request so that no callback writes to
        // LiveData after clearing.
        compositeDisposable.clear()
        mergeDisposable?.dispose()
    }
}
