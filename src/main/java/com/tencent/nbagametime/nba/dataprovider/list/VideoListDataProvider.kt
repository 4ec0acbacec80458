/*
 * Loads pages of video items and hands them to a listener, picking one of three repository
 * requests by the request config's path. refresh resets to page one, cancels pending requests and
 * loads. loadMore raises the page number first, and a failed load lowers it again, so a retry asks
 * for the same page. On success the fetched count is added to fetchTotal, netTotal is taken from
 * the pagination total, and the listener gets isNotMore afterwards. All subscriptions share one
 * CompositeDisposable, which release disposes.
 */
package com.tencent.nbagametime.nba.dataprovider.list

import android.util.Log

import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.bean.page.MatchVideoList
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.nba.NbaPageDataProvider
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.dataprovider.DataProviderError
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class VideoListDataProvider(override var listener: PageDataFetchLister? = null) : NbaPageDataProvider {

    override var fetchTotal = 0
    override var netTotal = 0
    override var pageBean: RequestConfig? = null
    override var loadMoreTagTime = ""
    override var currentPageNo = 1
    val TAG = "GetList " + VideoListDataProvider::class.java.simpleName

    private var videoList: List<DataTypeViewModel> = ArrayList()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Page 1 counts as a refresh: loaders use this to pick onRefresh or onLoadMore, and to decide
     * whether a failure rolls the page number back.
     */
    private fun isRefresh()= currentPageNo == 1
    private fun load() {
        Log.i(TAG, "Load news params $pageBean")
        // A null pageBean has a null path, so it falls to loadVideos, which reports
        // RequestParamsEmpty unless hasColumn is true.
        when (pageBean?.path) {
            "game/detail" -> loadVideoWithMatchId()
            "team/detail" -> loadVideoWithTeamId()
            else -> loadVideos()
        }

    }

    private fun loadNews() {
        // pageBean is asserted non-null here; loadVideos only calls this when hasColumn is true.
        Log.e(TAG, "columnId = ${pageBean!!.column.toInt()}  pagePath =${pageBean?.path} columnTagId = ${pageBean?.columnTagId} ")
        val disposable = NbaRepository
                .fetchNewsList(pageBean!!.column.toInt(), currentPageNo, loadMoreTagTime)
                .flatMap {
                    // Counts add up across pages: two pages of 20 items give fetchTotal 40.
                    fetchTotal += it.data?.size ?: 0
                    netTotal = it.pagination?.total ?: 0
                    Log.e(TAG, "pageNo = $currentPageNo ,fetchTotal = $fetchTotal netTotal = $netTotal ")
                    // Null or empty data still emits an empty list, so the listener always hears
                    // back on success.
                    if (!it.data.isNullOrEmpty()) {
                        Observable.just(it.data!!.map { VideoTypeViewModel(it) })
                    } else {
                        Observable.just(arrayListOf<VideoTypeViewModel>())
                    }
                }
                .ioToMain()
                .subscribe({
                    videoList = it
                    if (!isRefresh()) {
                        listener?.onLoadMore(it)
                    } else {
                        listener?.onRefresh(it)
                    }
                    listener?.onCheckNotMore(isNotMore)
                }, {
                    // A failed later page only rolls the page number back and does not reach
                    // onFailed; only a failed refresh is reported, wrapped with the column value.
                    if (!isRefresh()) {
                        currentPageNo--
                    } else {
                        listener?.onFailed(DataProviderError.ListColumnRequestFailed(pageBean?.column.toString(), it))
                    }
                    Log.e(TAG, "err", it)
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    private fun loadVideoWithMatchId() {
        // columnTagId carries the match id here; if it is null, the assertion throws before any
        // request starts. No ioToMain is applied, so callbacks run on whichever thread the
        // repository's Observable emits on.
        val disposable = NbaRepository
                .fetchMatchVideo(pageBean?.columnTagId!!, currentPageNo)
                .subscribe({ videoListBean ->
                    fetchTotal += videoListBean.data?.size ?: 0
                    netTotal = videoListBean.pagination?.total ?: 0
                    Log.e(TAG, "pageNo = $currentPageNo ,fetchTotal = $fetchTotal netTotal = $netTotal ")
                    val list = videoListBean.data?.map { MatchVideoViewModel(it) } ?: emptyList()
                    if (isRefresh()) {
                        listener?.onRefresh(list)
                    } else {
                        listener?.onLoadMore(list)
                    }
                    listener?.onCheckNotMore(isNotMore)
                }, {
                    if (!isRefresh()) {
                        currentPageNo--
                    }
                    // Unlike loadNews, failures are reported on every page, not just on refresh.
                    listener?.onFailed(it)
                    it.printStackTrace()
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    private fun loadVideoWithTeamId() {
        // defer builds the request when it is subscribed, reading pageBean, currentPageNo and
        // loadMoreTagTime at that moment.
        val disposable = Observable.defer {
            NbaRepository
                    .fetchNewsListWithTeamIds(pageBean?.columnTagId ?: "", pageBean!!.column.toInt(), currentPageNo, loadMoreTagTime)
        }
                .subscribe({
                    fetchTotal += it.data?.size ?: 0
                    netTotal = it.pagination?.total ?: 0
                    Log.e(TAG, "pageNo = $currentPageNo ,fetchTotal = $fetchTotal netTotal = $netTotal ")
                    val list = it.data?.map { VideoTypeViewModel(it) } ?: emptyList()
                    if (isRefresh()) {
                        // Only a refresh sets loadMoreTagTime, from the last item's publish time,
                        // and later page requests pass it along. An empty first page sets it to
                        // "".
                        loadMoreTagTime = list.lastOrNull()?.originalPublishTime ?: ""
                        listener?.onRefresh(list)
                    } else {
                        listener?.onLoadMore(list)
                    }
                    listener?.onCheckNotMore(isNotMore)
                }, {
                    if (!isRefresh()) {
                        currentPageNo--
                    }
                    listener?.onFailed(it)
                    it.printStackTrace()
                })
        disposable.addToCompositeDisposable(compositeDisposable)
    }

    private fun loadVideos() {
        if (pageBean?.hasColumn == true) {
            loadNews()
        } else {
            listener?.onFailed(DataProviderError.RequestParamsEmpty())
        }
    }

    /**
     * Returns true when there is nothing to request, after reporting RequestParamsEmpty, and the
     * caller then stops.
     */
    private fun paramsCheck(): Boolean {
        if (pageBean == null) {
            listener?.onFailed(DataProviderError.RequestParamsEmpty())
            return true
        }
        return false
    }

    override val isNotMore: Boolean get() {
        return super.isNotMore
    }

    override fun loadMore() {
        if (paramsCheck())
            return
        // Raised before load, so the loaders fetch the next page; their error handlers lower it
        // again.
        currentPageNo++
        load()
    }

    override fun refresh() {
        // super.refresh() runs before the check, so it runs even when pageBean is null.
        super.refresh()
        if (paramsCheck())
            return

        currentPageNo = 1
        // clear cancels in-flight requests, so a late response from an older page cannot arrive
        // after the reset, yet the container stays usable for new ones.
        compositeDisposable.clear()
        load()
    }


    override fun release() {
        // Unlike clear, dispose is final: any disposable added afterwards is disposed immediately.
        compositeDisposable.dispose()
    }
}
