/*
 * Loads the user's favourited news as a paged list. On refresh it takes the full id list from
 * UserHandleManager.Fav, then cuts it into slices of pageSize ids, fetches the news for each slice
 * through NbaRepository, and converts the result for display. refresh and loadMore set the page
 * number and call fetchData, which subscribes to fetchLikeNews and writes the outcome into the
 * inherited dataList, loadingStatus, notMore and error values. allLikeNewIdList, remoteTotal and
 * localTotal carry over between calls, so loadMore relies on a refresh having filled them first.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log
import com.midavel.account.manager.UserHandleManager
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.protocol.ListExposurePositionBindAble
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.video_player_ui.utils.ioToMain
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.LikeSectionConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.MixedTypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

class UserLikeListViewModel constructor(private val requestParams: RequestParams) :
    BaseMixPageViewModel(), ListExposurePositionBindAble {

    val TAG = "MixRequestLike"
    /**
     * Turns the parsed item view models into the list that is published; one instance is reused
     * for every page.
     */
    private val converter: MixedTypeConverter = LikeSectionConverter()
    /**
     * Number of ids sent per news request, and so the size of each slice taken from
     * allLikeNewIdList.
     */
    var pageSize = 20

    override var latestExposurePosition: Int = 0

    /**
     * Current subscription; refresh and onCleared dispose it so an earlier request can no longer
     * write results.
     */
    var fetchData: Disposable? = null
    /**
     * Holds only the most recently converted page, not all pages loaded so far.
     */
    private var newsList: List<Any> = ArrayList()

    // 此标签下所有新闻id列表
    var allLikeNewIdList: List<String> = ArrayList()

    override fun refresh(showProgress: Boolean) {
        resetLatestExposurePosition()
        if (showProgress)
            loadingStatus.value = LoadStatus.PROGRESS
        currentPageNo = 1
        // Disposing before fetching keeps a slower earlier request from publishing after this one.
        fetchData?.dispose()
        fetchData()

        // Installs a process-wide RxJava handler that only logs errors RxJava cannot deliver to a
        // subscriber.
        RxJavaPlugins.setErrorHandler { e: Throwable? ->
            Log.e("merge", ",", e)
        }
    }

    override fun loadMore() {
        // Advances the page before fetching; the slice itself is chosen from localTotal, not from
        // this number.
        ++currentPageNo
        fetchData()
    }

    private fun fetchData() {
        if (isRefresh())
            notMore.value = false

        fetchData = fetchLikeNews().ioToMain()
            .subscribe({ result ->
                if (result.isSuccess) {
                    val userTags = result.getOrNull().orEmpty()
                    // The isRefresh flag is sent with the page so the observer can tell a first
                    // page from a later one.
                    dataList.value = userTags to isRefresh()
                    if (userTags.isEmpty()) {
                        loadingStatus.value = LoadStatus.EMPTY
                    } else {
                        loadingStatus.value = LoadStatus.CONTENT
                    }

                    notMore.value = isNotMore()
                } else if (result.isFailure) {
                    val err = result.exceptionOrNull() ?: Exception("获取收藏数据失败")
                    // Every failure sets error, so a failed load-more page also ends the footer.
                    error.value = err
                }
            }, { err ->
                error.value = err
            })
    }

    private fun fetchLikeNews():
            Observable<Result<List<Any>>> {
        return Observable.create { emitter: ObservableEmitter<List<String>> ->
            if (isRefresh()) {
                UserHandleManager.Fav.refreshCacheItems(false) { result ->
                    if (result == null) {
                        emitter.onError(Exception("user like fetch failed"))
                    } else {
                        allLikeNewIdList = result
                        remoteTotal = allLikeNewIdList.size
                        localTotal = 0
                        // Example: with 45 ids and pageSize 20, the first slice is ids 0 to 19.
                        val sublist = if (remoteTotal > pageSize)
                            allLikeNewIdList.subList(
                                0, pageSize
                            )
                        else
                            allLikeNewIdList
                        emitter.onNext(sublist)
                    }
                }
            } else {
                // Continuing the example, localTotal 20 gives ids 20 to 39, then localTotal 40
                // gives ids 40 to 44 because the end is capped at remoteTotal.
                val firstToLastIdx = if (localTotal + pageSize > remoteTotal)
                    remoteTotal else localTotal + pageSize

                emitter.onNext(allLikeNewIdList.subList(localTotal, firstToLastIdx))
            }
        }.flatMap { sublist ->
            val strSublist = StringBuilder()
            // Joins the ids with commas, so [a, b, c] becomes "a,b,c" with no trailing comma.
            for (i in sublist.indices) {
                if (i == sublist.size - 1) // 如果是最后一个
                {
                    strSublist.append(sublist[i])
                } else {
                    strSublist.append(sublist[i]).append(",")
                }
            }
            if (sublist.isNotEmpty()) {
                NbaRepository.fetchNewsListWithNewsIds(strSublist.toString(), null, "")
                    .flatMap flat@{
                        // localTotal advances only after the news request succeeds, so a failed
                        // page is sliced again from the same start on the next loadMore.
                        localTotal += sublist.size
                        val rawList = parseFeeds(it).onEach { dvm ->
                            bindExposurePosition(dvm)
                            // Each item is tagged for exposure reporting before conversion.
                            dvm.positionForRecommend = RecommendPosition.MyFollow.value
                            dvm.exposure_page = requestParams.title
                            dvm.exposure_module = "信息流"
                            dvm.column = "信息流"
                        }
                        val newsList = converter.convert(rawList)
                        this.newsList = newsList
                        return@flat Observable.just(Result.success(newsList))
                    }
            } else {
                // No ids left, so an empty success is emitted without calling the repository.
                return@flatMap Observable.just(Result.success(emptyList()))
            }
        }.onErrorReturn {
            Result.failure(MixedRequestError.CollectionRequestErr(it))
        }
    }

    override fun onCleared() {
        super.onCleared()
        fetchData?.dispose()
    }


    private fun parseFeeds(newsBean: NbaNewsBean): List<DataTypeViewModel> {
        val tpModels = mutableListOf<DataTypeViewModel>()
        val data = newsBean.data
        // Missing or empty data gives an empty list.
        if (data.isNullOrEmpty()) {
            return tpModels
        }
        // Maps each atype code to a view model type; items with any other code are dropped.
        val topModels: List<DataTypeViewModel> = data.mapNotNull { beanItem ->
            when (beanItem.atype) {
                "0" -> SimpleNewsTypeViewModel(beanItem)
                "1" -> ImgTypeViewModel(beanItem)
                "2", "3", "4", "5", "32" -> DetailedNewsTypeViewModel(beanItem)
                else -> null
            }
        }

        return topModels
    }
}
