/*
 * Loads the user's collected items for one section and publishes them to the base view model's
 * LiveData. refresh and loadMore set currentPageNo and call fetchData, which subscribes to a
 * chain: the collected id list from UserHandleManager, a news query by those ids, filtering by
 * requestParams.path, exposure tagging, then conversion through CollectionSectionConverter.
 * onErrorReturn turns errors in the chain into Result.failure, which reaches error. Successes set
 * dataList, loadingStatus and notMore. lastDataTimeForTeam is set only on refresh and is sent with
 * each later query.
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

class UserCollectionListViewModel(
    private val requestParams: RequestParams
) : BaseMixPageViewModel() {



    val TAG = "MixRequest收藏"
    private val converter : MixedTypeConverter = CollectionSectionConverter()
    private var lastDataTimeForTeam = ""
    private var newsList: List<Any> = mutableListOf()
    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchData()
        // Installs a process-wide RxJava handler that logs undeliverable errors instead of
        // rethrowing them; it is set again on every refresh.
        RxJavaPlugins.setErrorHandler { e -> Log.e("merge", ",", e) }
    }

    override fun loadMore() {
        currentPageNo++
        fetchData()
    }

    /**
     * Holds the subscription from the latest fetch so onCleared can dispose it.
     */
    var fetchData: Disposable? = null
    private fun fetchData() {
        fetchData = fetchCollectionNews().subscribe(
            { result ->
                if (result.isSuccess){
                    val data = result.getOrNull() ?: emptyList()
                    // The list is paired with the isRefresh() flag so observers can tell a first
                    // page from a later one.
                    dataList.value = data to isRefresh()
                    if (data.isEmpty()) loadingStatus.value = LoadStatus.EMPTY
                    else loadingStatus.value = LoadStatus.CONTENT
                    notMore.value = isNotMore()
                }
                else if (result.isFailure) {
                    val err = result.exceptionOrNull() ?: Exception("获取收藏数据失败")
                    // Every failure is published to error, so a failed load-more also ends the footer.
                    error.value = err
                }
            },
            { err -> error.value = err }
        )
    }

    private fun fetchCollectionNews(): Observable<Result<List<Any>>> {
        // The callback emits at most once and never calls onComplete; a null items list becomes
        // onError, which onErrorReturn wraps as CollectionRequestErr and fetchData publishes to
        // error.
        return Observable.create<List<String>?>{ emitter ->
            UserHandleManager.Collect.refreshCacheItems(false) { items ->
                if (items == null) emitter.onError(Exception("user collections fetch failed")) else emitter.onNext(items)
            }
        }.flatMap { items ->
            collectionNewsFor(items)
        }.onErrorReturn { it ->
            Result.failure(MixedRequestError.CollectionRequestErr(it))
        }
    }

    private fun collectionNewsFor(ids: List<String>): Observable<Result<List<Any>>> {
        if (ids.isEmpty()){
            // No collected ids means success with an empty list, which leads to loadingStatus EMPTY
            // without a network call.
            return Observable.just(Result.success(emptyList()))
        }
        // Ids are sent as one comma-separated string, e.g. ["a","b"] becomes "a,b";
        // lastDataTimeForTeam is empty until a refresh has returned data.
        return NbaRepository.fetchNewsListWithNewsIds(ids.joinToString(","), null, lastDataTimeForTeam).flatMap { news ->
            collectionNewsList(news = news)
        }
    }

    private fun collectionNewsList(news: NbaNewsBean): Observable<Result<List<Any>>> {

        Log.e(TAG, "fetchCollectionNews  $news")
        // localTotal counts raw items before the path filter, reset on refresh: two pages of 20
        // give 40. remoteTotal falls back to 0 when pagination is missing.
        if (isRefresh()) localTotal = 0
        localTotal += news.data?.size ?: 0
        remoteTotal = news.pagination?.total ?: 0
        val data = parseFeeds(news)
        data.forEachIndexed { index, it ->
            it.positionForRecommend =
                RecommendPosition.MyCollect.value
            it.exposure_page = requestParams.title
            it.exposure_module = "信息流"
            it.column = "信息流"
            // Positions are 1-based within this response only, so each page starts again at "1".
            it.exposure_position = (index + 1).toString()
        }
        if (isRefresh()) {
            // The newest item's publish time is sent with the next request
            lastDataTimeForTeam = data.firstOrNull()?.originalPublishTime ?: ""
        }
        val list = converter.convert(data)
        newsList = list
        return Observable.just(Result.success(list))
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes only the most recent subscription.
        fetchData?.dispose()
    }

    private fun parseFeeds(info: NbaNewsBean): MutableList<DataTypeViewModel> {
        val data = info.data
        if (data.isNullOrEmpty()) {
            return mutableListOf()
        }
        // The path picks which atype values are kept; atype is compared as a string, so a null
        // atype matches none of them. Any other path yields an empty list, which fetchData shows
        // as EMPTY.
        val result: MutableList<DataTypeViewModel> = when (requestParams.path) {
            "Collection_VIDEO" -> {
                data.filter { it.atype?.toString() in arrayOf("2", "3", "103", "32") }.map { DetailedNewsTypeViewModel(it) }
                    .toMutableList()
            }
            "Collection_IMAGE" -> {
                data.filter { it.atype?.toString() == "1" }.map { ImgTypeViewModel(it) }.toMutableList()
            }
            "Collection_INFO" -> {
                data.filter { it.atype?.toString() in arrayOf("0","100") }.map { SimpleNewsTypeViewModel(it) }.toMutableList()
            }
            else -> {
                mutableListOf()
            }
        }
        return result
    }

}
