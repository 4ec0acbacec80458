/*
 * Loads paged video news for the teams the user follows. Each load fetches the followed teams,
 * joins their follow_id values into a comma list, requests that page of news for the list and the
 * configured column, and maps each item to a VideoTypeViewModel. refresh checks the request
 * config, resets to page 1 and cancels pending loads, while loadMore only advances the page. Page
 * 1 results go to onRefresh and set loadMoreTagTime, which later page requests send along; other
 * pages go to onLoadMore.
 */
package com.tencent.nbagametime.nba.dataprovider.list

import android.util.Log
import com.midavel.account.manager.UserAttentionManager
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.nba.NbaPageDataProvider
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.dataprovider.DataProviderError
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import io.reactivex.disposables.CompositeDisposable

class AttentionVideoListDataProvider : NbaPageDataProvider {

    val TAG: String = "GetList " + AttentionVideoListDataProvider::class.java.simpleName

    override var loadMoreTagTime: String = ""
    override var listener: PageDataFetchLister? = null

    override var currentPageNo: Int = 1
    override var fetchTotal: Int = 0
    override var netTotal: Int = 0
    private var videoList: List<DataTypeViewModel> = ArrayList()

    override var pageBean: RequestConfig? = null

    private val compositeDisposable = CompositeDisposable()

    private fun loadVideos() {
        // Captured so that the callbacks choose their branch by the page this request asked for,
        // even if currentPageNo changes before they run.
        val pageNo = currentPageNo
        UserAttentionManager
                .fetchTeamAttention()
                .flatMap {
                    val teamIds = StringBuilder()
                    // Follow ids 3, 7 and 12 give "3,7,12"; an empty follow list gives an empty
                    // string.
                    it.forEachIndexed { index, item ->
                        if (index == it.size - 1) {
                            teamIds.append(item.follow_id)
                        } else {
                            teamIds.append(item.follow_id).append(",")
                        }
                    }
                    NbaRepository
                            .fetchNewsListWithTeamIds(teamIds.toString(),
                                    pageBean!!.column.toInt(),
                                    pageNo,
                                    loadMoreTagTime)
                            .map {
                                // Running total across pages, while netTotal keeps only the
                                // server's latest reported total.
                                fetchTotal += (it.data?.size ?: 0)
                                netTotal = it.pagination?.total ?: 0
                                Log.e(TAG,
                                        "pageNo = $pageNo ,fetchTotal = $fetchTotal netTotal = $netTotal ")
                                return@map parse(it)
                            }
                }
                .subscribe({
                    videoList = it
                    if (pageNo != 1) {
                        listener?.onLoadMore(it)
                    } else {
                        // An empty first page sets the marker to an empty string.
                        loadMoreTagTime = it.firstOrNull()?.originalPublishTime ?: ""
                        listener?.onRefresh(it)
                    }
                    listener?.onCheckNotMore(isNotMore)
                }, {
                    // A failed later page rolls the counter back, so the next loadMore asks for
                    // the same page again; only a page 1 failure is reported.
                    if (pageNo != 1) {
                        currentPageNo--
                    } else {
                        listener?.onFailed(DataProviderError.AttentionNewsRequestFailed(it))
                    }
                    Log.e(TAG, "err", it)
                })
                .addToCompositeDisposable(compositeDisposable)
    }

    private fun parse(bean: NbaNewsBean): List<DataTypeViewModel> {
        // Null data and empty data both give an empty list.
        return if (bean.data?.isEmpty() != false) {
            ArrayList()
        } else {
            bean.data!!.map { VideoTypeViewModel(it) }
        }

    }

    override fun loadMore() {
        currentPageNo += 1
        loadVideos()
    }

    override fun refresh() {
        super.refresh()
        // Without a column or columnTagId, the provider reports the error and makes no request.
        if (pageBean?.column.isNullOrEmpty() || pageBean?.columnTagId == null) {
            listener?.onFailed(DataProviderError.RequestParamsEmpty("关注视频"))
            return
        }
        currentPageNo = 1
        // Drops any pending load so that its late result cannot overwrite the new first page.
        compositeDisposable.clear()
        loadVideos()
    }

    override fun release() {
        // clear(), not dispose(), so the provider can still start loads after release.
        compositeDisposable.clear()
    }

}
