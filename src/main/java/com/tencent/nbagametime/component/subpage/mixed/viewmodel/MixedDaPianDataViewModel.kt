/*
 * Loads the content for a mixed page's DaPian tab and publishes it through the observable fields
 * inherited from BaseMixPageViewModel. refresh and loadMore set currentPageNo and then call
 * fetchData, which picks one of two request paths from requestParams.path. The "dapian" path
 * requests a paged news feed, and any other path requests a single section configuration. Both
 * paths convert their results and write them to dataList paired with isRefresh(), then set notMore
 * or error. Every subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import android.util.Log
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.bean.page.DaPianItem
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.DaPianFeedConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.DapianSectionTypeConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.TypeConverter
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins

class MixedDaPianDataViewModel(private val requestParams: RequestParams) : BaseMixPageViewModel() {
    val TAG = "MixRequest大片"

    //刷新时第一条数据的发布时间，请求信息流时一并传入
    private var lastDataTimeForTeam: String = ""
    /**
     * The converter is cast so that it takes DaPianItem and returns Any, which matches the config
     * response that fetchDaPianCell passes to it.
     */
    private val sectionConverter: TypeConverter<DaPianItem, Any> =
        DapianSectionTypeConverter() as TypeConverter<DaPianItem, Any>
    private val feedFeedConverter = DaPianFeedConverter()
    private val compositeDisposable = CompositeDisposable()


    /**
     * Sets the page back to 1 before fetching, so the feed path runs as a refresh.
     */
    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchData()
        // Installs a process-wide RxJava handler for errors that cannot reach a subscriber. It is
        // set again on every refresh, after the request has already started.
        RxJavaPlugins.setErrorHandler { err ->
            //捕获所有的rxjava异常，统一处理
            Log.e("merge", ",", err)
        }
    }

    /**
     * Advances the page before fetching. A failed feed request decrements it again, and the
     * section path never reads the page number.
     */
    override fun loadMore() {
        currentPageNo++
        fetchData()
    }

    fun fetchData() {
        if (requestParams.path == "dapian") {
            fetchDapianFeedList(requestParams.column.toInt())
        } else {
            fetchDaPianCell()
        }
    }

    private fun fetchDaPianCell() {
        val disposable =
            NbaRepository.fetchDapianConfig()
                .flatMap { data ->
                    Observable.just(
                        sectionConverter.convert(
                            data
                        )
                    )
                }
                .subscribe({ list ->
                    dataList.value = list to isRefresh()
                    // The config arrives in one unpaged response, so notMore is set to true after
                    // every successful load.
                    notMore.value = true
                }, {
                    error.value = it
                })

        disposable.addToCompositeDisposable(compositeDisposable)
    }



    private fun fetchDapianFeedList(columnId: Int) {
        val observable =
            NbaRepository.fetchNewsList(columnId, currentPageNo, lastDataTimeForTeam)
                .flatMap { newsBean ->
                    localTotal = (if (isRefresh()) 0 else localTotal) + (newsBean.data?.size ?: 0)
                    remoteTotal = newsBean.pagination?.total ?: 0
                    val list = parseFeeds(newsBean)
                    if (isRefresh()) {
                        // Only a refresh records the first item's publish time, which is sent with
                        // later feed requests. An empty page stores an empty string.
                        lastDataTimeForTeam = list.firstOrNull()?.originalPublishTime ?: ""
                    }
                    // Tags every parsed item with the page title, a fixed module name and the
                    // column before conversion.
                    list.forEach {
                        it.exposure_page = requestParams.title
                        it.exposure_module = "信息流"
                        it.column = requestParams.column
                    }
                    Observable.just(feedFeedConverter.convert(list))
                }
        // The thread switch is applied only here; the section branch subscribes without ioToMain.
        val disposable = observable.ioToMain()
            .subscribe({ list ->
                dataList.value = list to isRefresh()
                notMore.value = isNotMore()
            }, {
                // Every failure reaches error; a failed load more also rolls the page number back.
                error.value = it
                if (!isRefresh()) currentPageNo--
            })

        disposable.addToCompositeDisposable(compositeDisposable)
    }



    /**
     * Chooses a row view model by atype. "1" gives an image row, "2", "3" and "32" give a detailed
     * row, and any other value gives a simple row. A null data list yields an empty list.
     */
    private fun parseFeeds(newsBean: NbaNewsBean): List<DataTypeViewModel> {
        return newsBean.data?.map { feed ->
            when (feed.atype.toString()) {
                "1" -> {
                    ImgTypeViewModel(feed)
                }
                "2","3","32" -> {
                    DetailedNewsTypeViewModel(feed)
                }
                else -> {
                    SimpleNewsTypeViewModel(feed)
                }
            }
        } ?: listOf()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so that no result is written after the view model is cleared.
        compositeDisposable.clear()
    }

}
