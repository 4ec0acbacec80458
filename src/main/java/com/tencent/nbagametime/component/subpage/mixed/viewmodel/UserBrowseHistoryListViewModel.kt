/*
 * Loads the user's browse history as a paged mixed list and publishes it through the base view
 * model's fields: list data, loading status, the no-more flag and errors. refresh and loadMore set
 * the paging counters, then call fetchData. fetchData subscribes to the chain built by
 * fetchBrowsHistory, which fetches history ids, then fetches news for those ids, turns each item
 * into a typed feed model and converts the feeds to section items. Failures inside the chain come
 * back as Result.failure, not as stream errors.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log
import com.midavel.account.manager.UserHandleManager
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.CollectionSectionConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedTypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

/**
 * des: 浏览记录 ViewModel
 **/
class UserBrowseHistoryListViewModel(private val requestParams: RequestParams) :
    BaseMixPageViewModel() {
    /**
     * Used only to log each raw news response.
     */
    val TAG = "MixRequest收藏"

    private val converter: MixedTypeConverter = CollectionSectionConverter()
    /**
     * Sent as the third argument of every news request; only a refresh changes it.
     */
    private var lastDataTimeForTeam: String = ""
    /**
     * Holds only the most recently converted page, replaced on each response rather than appended.
     */
    private var newsList: List<Any> = ArrayList()

    /**
     * Keeps the subscription of the latest fetch so onCleared can dispose it.
     */
    var fetchData: Disposable? = null

    override fun refresh(showProgress: Boolean) {
        if (showProgress) loadingStatus.value = LoadStatus.PROGRESS
        // Both counters are reset before fetching, so the size that fetchBrowsHistory adds to
        // localTotal counts from this page.
        currentPageNo = 1
        localTotal = 0
        fetchData()
        // Replaces RxJava's process-wide handler for errors that cannot be delivered, logging them
        // instead.
        RxJavaPlugins.setErrorHandler { t: Throwable? -> Log.e("merge", ",", t) }
    }

    override fun loadMore() {
        currentPageNo += 1
        fetchData()
    }


    private fun fetchData() {
        fetchData = fetchBrowsHistory().subscribe({ t ->
            if (t.isSuccess) {
                // isRefresh is read when the response arrives, and its value travels with the list
                // in the Pair.
                val isRefresh = isRefresh()
                val sectionList = t.getOrDefault(emptyList())
                dataList.value = Pair(sectionList, isRefresh)
                if (sectionList.isEmpty()) {
                    loadingStatus.value = LoadStatus.EMPTY
                } else {
                    loadingStatus.value = LoadStatus.CONTENT
                }
                notMore.value = isNotMore()
            } else if (t.isFailure) {
                var throwable = t.exceptionOrNull()
                // A failure without a throwable still posts an exception to error.
                if (throwable == null) {
                    throwable = Exception("获取收藏数据失败")
                }
                // Every failure is posted to error, so a failed load-more also ends the footer.
                error.value = throwable
            }
        }) { throwable ->
            error.value = throwable
        }

    }

    private fun fetchBrowsHistory(): Observable<Result<List<Any>>> {

        return UserHandleManager.History.fetchBrowsHistory().flatMap {
            val newsIds = it.data ?: emptyList()
            //本地当前拉到的条数
            localTotal += newsIds.size
            //远端返回的总数据条数
            remoteTotal = it.pagination?.total ?: 0

            // Joins the ids with commas, so ["a","b","c"] becomes "a,b,c" and a single id gets no
            // comma.
            val newsIdBylineString = StringBuilder().apply {
                newsIds.forEachIndexed { index, s ->
                    if (index == newsIds.size - 1) {
                        append(s)
                    } else {
                        append(s)
                        append(",")
                    }
                }
            }.toString()

            // With no ids the news request is skipped. The empty success then sets loadingStatus
            // to EMPTY.
            if (newsIds.isEmpty()) {
                Observable.just(Result.success(emptyList()))
            } else {
                NbaRepository.fetchNewsListWithNewsIds(
                    newsIdBylineString,
                    null,
                    lastDataTimeForTeam
                )
                    .flatMap { nbaNewsBean ->
                        Log.e(TAG, "fetchCollectionNews  $nbaNewsBean")
                        // Items whose atype parseFeeds does not recognise are left out here, so
                        // feeds can be shorter than newsIds.
                        val feeds: List<DataTypeViewModel> = parseFeeds(nbaNewsBean)
                        feeds.forEach { feed ->
                            feed.exposure_page = requestParams.title
                            feed.positionForRecommend = RecommendPosition.MyHistory.value
                            feed.exposure_module = "信息流"
                            feed.column = "信息流"
                        }
                        // Only a refresh records the first feed's originalPublishTime. With no
                        // feeds the value becomes an empty string.
                        if (isRefresh()) {
                            val first = feeds.firstOrNull()
                            lastDataTimeForTeam = first?.originalPublishTime ?: ""
                        }
                        newsList = converter.convert(feeds)
                        Observable.just(Result.success(newsList))
                    }
            }
        }.onErrorReturn {
            // Errors from either request are wrapped in CollectionRequestErr and reach the success
            // lambda as a failed Result.
            val recentRequestError = MixedRequestError.CollectionRequestErr(it)
            return@onErrorReturn Result.failure(recentRequestError)
        }
    }

    override fun onCleared() {
        super.onCleared()
        fetchData?.dispose()
    }

    private fun parseFeeds(news: NbaNewsBean): List<DataTypeViewModel> {

        val data = news.data
        // Null or empty data gives an empty list. Through converter, this can lead to the EMPTY
        // status.
        if (data.isNullOrEmpty()) return arrayListOf()
        val feeds = arrayListOf<DataTypeViewModel>()
        for (datum in data) {

            // "0" maps to a simple item, "1" to an image item, and "2" to "5" or "32" to a
            // detailed item. Any other type, such as "7", is dropped.
            when (datum.atype) {
                "0" -> {
                    val model = SimpleNewsTypeViewModel(datum)
                    feeds.add(model)
                }
                "1" -> {
                    val model = ImgTypeViewModel(datum)
                    feeds.add(model)
                }
                "2", "3", "4", "5", "32" -> {
                    val model = DetailedNewsTypeViewModel(datum)
                    feeds.add(model)
                }
                else -> {
                    //未知类型，丢弃掉
                }
            }
        }
        return feeds
    }

}
