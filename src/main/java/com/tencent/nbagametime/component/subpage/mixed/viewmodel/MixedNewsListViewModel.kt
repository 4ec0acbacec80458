/*
 * Builds a mixed news page by combining several requests: on refresh, an optional top banner,
 * topic banner and big-picture block plus the news feed; on load more, only the feed.
 * buildMixRequest supplies one observable per request. Each fetch writes its converted items into
 * its own list field and emits a Result instead of an error. onFinish reads the base-class
 * counters to either post an error or stitch the lists into one adapter list in a fixed order. The
 * page number is advanced by loadMore, reset by refresh and rolled back when a load-more round
 * fails completely.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.base.protocol.MixedPageRequestAble
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedTypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerItemViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianItemViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

/**
 * 混合请求专题
 */
class MixedNewsListViewModel(private val requestParams: RequestParams, private val converter : MixedTypeConverter) : BaseMixPageViewModel(),
    MixedPageRequestAble {

    /**
     * Taken from the first parsed feed item, but only on refresh, then sent with every feed
     * request, including load-more pages, until the next refresh replaces it.
     */
    private var lastDataTimeForTeam: String = ""
    val TAG = "MixRequest精选"
    private val compositeDisposable = CompositeDisposable()

    override var filedCount: Int = 0
    override var successCount: Int = 0
    override var requestCount: Int = 0
    override var mergeError: Throwable? = null
    override var mergeDisposable: Disposable? = null


    /**
     * Each list holds the converted items from one request and is replaced whenever that request
     * succeeds; onFinish combines them.
     */
    private var mBannerList: List<Any> = ArrayList()
    private var specialBanner: List<Any> = ArrayList()
    private var daPianList: List<Any> = ArrayList()
    private var newsList: List<Any> = ArrayList()

    /**
     * When a column tag id is set, fetchColumnList calls the team-filtered feed endpoint instead
     * of the plain one.
     */
    private fun isLoadVideoWithTeamId() = requestParams.columnTagId.isNotEmpty()


    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        } // 刷新
        currentPageNo = 1 // 页数重置为1
        fetchData() // 重新请求
        // This installs a process-wide RxJava handler, so undeliverable errors are logged instead
        // of going to RxJava's default handling. It is set after fetchData has started.
        RxJavaPlugins.setErrorHandler { e ->
            Log.e("merge", ",", e)
        }
    }

    override fun loadMore() {
        // The page is advanced before fetching; onFinish moves it back if every request in the
        // round fails.
        currentPageNo += 1
        fetchData()
    }

    override fun buildMixRequest(): ArrayList<Observable<Result<Unit>>> {

        Log.e(TAG, "current page $currentPageNo")

        // Called before any request is built, so each round's counters start from the base-class
        // reset.
        reset()

        val res = ArrayList<Observable<Result<Unit>>>()

        // With all three flags set, a refresh yields four observables. A load more always yields
        // exactly one, the feed.
        if (isRefresh()) {
            if (requestParams.hasBanner) {
                res.add(fetchBanner(requestParams.banner.toInt()))
            }
            if (requestParams.hasZixunBanner) {
                res.add(fetchZiXunBanner(requestParams.ziBanner.toInt()))
            }
            if (requestParams.hasDapian) {
                res.add(fetchDaPian(requestParams.dapian.toInt()))
            }
        }

        // The feed request is always added last, whether or not the others are included.
        res.add(fetchColumnList(
            requestParams.column.toInt(),
            currentPageNo,
            requestParams.path
        ))

        return res
    }

    override fun onError(throwable: Throwable) {
        Log.e(TAG, "onError", throwable)
        // This only posts the throwable. It does not touch the lists, counters or page number.
        error.value = throwable
    }

    override fun onFinish() {

        Log.e(TAG, "all $requestCount success $successCount failed $filedCount")

        val result = ArrayList<Any>()

        // On refresh with 10 feed items the order is: topic banner, top banner, feed items 0–2,
        // big-picture block, feed items 3–9. With 3 or fewer items, the big-picture block comes
        // after all of them.
        if (isRefresh()) {
            result.addAll(specialBanner)
            result.addAll(mBannerList)
            if (newsList.size > 3) {
                newsList.subList(0, 3).also { result.addAll(it) }
                result.addAll(daPianList)
                newsList.subList(3, newsList.size).also { result.addAll(it) }
            } else {
                result.addAll(newsList)
                result.addAll(daPianList)
            }
        }else{
            // On load more, newsList holds only the newly fetched page, so the result contains
            // just that page.
            result.addAll(newsList)
        }

        // An error is posted only when every request failed. With a partial failure, the merged
        // list is still published, and a failed request leaves its list field unchanged in this
        // class.
        if (filedCount == requestCount) {
            error.postValue(mergeError)

            // 请求失败页数需要回退
            if (!isRefresh()) {
                // Rolls back the increment from loadMore so the next loadMore asks for the same
                // page again.
                currentPageNo -= 1
            }

        } else {
            dataList.value = result to isRefresh()
        }
        // Updated after both the error branch and the data branch.
        notMore.value = isNotMore()
    }

    override fun onIndexFiled(throwable: Throwable) {
        // A single failed request is only logged here; whether the round counts as failed is
        // decided in onFinish.
        Log.e(TAG, "onIndexFiled", throwable)
    }

    /**
     * 请求顶部Banner
     */
    private fun fetchBanner(columnId: Int): Observable<Result<Unit>> =
        NbaRepository.fetchOperationData("top_banner").flatMap {
            // A null top_banner is treated as an empty list, which clears mBannerList below.
            val list = it.top_banner ?: emptyList()
            Log.i(TAG, "Thread = ${Thread.currentThread()}")
            val mutableList = list.toMutableList()
            // An empty response clears mBannerList.
            if (mutableList.size > 0) {
                // Tags every banner item with the page title, a module label and the column for
                // exposure fields.
                mutableList.forEach { item: OperationItem ->
                    item.exposure_page = requestParams.title
                    item.exposure_module = "头条Banner"
                    item.column = requestParams.column
                }
                // The whole banner list is wrapped in one TTBannerViewModel, so the converter
                // receives a single element.
                val mergeObject = listOf(TTBannerViewModel(mutableList))
                mBannerList = converter.convert(mergeObject)
                Observable.just(Result.success(Unit))
            } else {
                mBannerList = emptyList()
                Observable.just(Result.success(Unit))
            }
        }.onErrorReturn {
            // onErrorReturn turns any upstream error into a failure Result, so the merged stream
            // gets a value instead of terminating; the request type identifies which block failed.
            Result.failure(MixedRequestError.TypeRequestErr(MixedRequestError.RequestType.TTBanner, it))
        }


    /**
     * 请求资讯Banner
     */
    private fun fetchZiXunBanner(columnId: Int): Observable<Result<Unit>> =
        NbaRepository.fetchNewsList(columnId).flatMap { bean ->
            specialBanner = run {
                // Null or empty data clears specialBanner instead of keeping the previous banner.
                if (bean.data.isNullOrEmpty()) {
                    emptyList()
                } else {
                    converter.convert(
                        listOf(
                            SpecialBannerViewModel(
                                bean.data.orEmpty().map {
                                    SpecialBannerItemViewModel(it).apply {
                                        this.exposure_page = requestParams.title
                                        this.exposure_module = "专题推荐"
                                        // Here the column is the numeric id as a string, whereas
                                        // feed items get a fixed label.
                                        this.column = "$columnId"
                                    }
                                }.toMutableList()
                            )
                        )
                    )
                }
            }
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            Result.failure(MixedRequestError.TypeRequestErr(MixedRequestError.RequestType.ZXBanner, it))
        }


    /**
     * 请求大片推荐
     */
    private fun fetchDaPian(columnId: Int): Observable<Result<Unit>> =
        NbaRepository.fetchNewsList(columnId).flatMap { bean ->
            daPianList = run {
                // Same rule as the topic banner: no data clears daPianList.
                if (bean.data.isNullOrEmpty()) {
                    emptyList()
                } else {
                    converter.convert(
                        listOf(
                            DapianViewModel(
                                bean.data.orEmpty().map {
                                    DapianItemViewModel(it).apply {
                                        this.exposure_page = requestParams.title
                                        this.exposure_module = "大片推荐"
                                        this.column = "$columnId"
                                    }
                                }.toMutableList()
                            )
                        )
                    )
                }
            }
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            Result.failure(MixedRequestError.TypeRequestErr(MixedRequestError.RequestType.DaPian, it))
        }


    /**
     * 请求信息流
     */
    private fun fetchColumnList(
        columnId: Int, pageNo: Int?, pagePath: String
    ): Observable<Result<Unit>> =
        (if (isLoadVideoWithTeamId())
            NbaRepository.fetchNewsListWithTeamIds(requestParams.columnTagId, columnId, pageNo, lastDataTimeForTeam)
        else
            NbaRepository.fetchNewsList(columnId, pageNo, lastDataTimeForTeam)).flatMap {
            Log.e(TAG, "columnId = $columnId  pagePath =$pagePath ")

            // localTotal restarts on refresh and then adds each page's item count; for example,
            // pages of 20 and 20 give 40. remoteTotal is overwritten from the pagination total, or
            // 0 when pagination is missing.
            if (isRefresh()) localTotal = 0
            localTotal += (it.data?.size ?: 0)
            remoteTotal = it.pagination?.total ?: 0
            Log.e(TAG, "pageNo = $pageNo ,fetchTotal = $localTotal netTotal = $remoteTotal ")
            val datalist = parseFeeds(it)

            if (isRefresh()) {
                // An empty first page sets this to an empty string.
                lastDataTimeForTeam = datalist.firstOrNull()?.originalPublishTime ?: ""
            }

            datalist.map {
                // apply changes each item in place, so the mapped list holds the same objects.
                it.apply {
                    this.exposure_page = requestParams.title
                    this.exposure_module = "信息流"
                    this.column = "信息流"
                }
            }.run {
                // This replaces newsList rather than appending to it.
                newsList = converter.convert(this)
            }
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            // Feed failures carry the column id instead of a request type.
            Result.failure(MixedRequestError.ColumnRequestErr(columnId.toString(), it))
        }

    /**
     * 信息流数据处理
     */
    private fun parseFeeds(bean: NbaNewsBean): List<DataTypeViewModel> {
        return if (bean.data != null) bean.data.orEmpty().map { item ->
            when (item!!.atype.toString()) {
                "1" -> ImgTypeViewModel(item)
                "2", "3", "32" -> DetailedNewsTypeViewModel(item)
                else -> SimpleNewsTypeViewModel(item)
            }
        } else {
            emptyList()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Also disposes the merge subscription, so callbacks from an unfinished round stop after
        // the view model is cleared.
        compositeDisposable.clear()
        mergeDisposable?.dispose()
    }
}
