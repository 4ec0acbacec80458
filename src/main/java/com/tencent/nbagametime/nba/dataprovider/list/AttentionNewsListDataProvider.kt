/*
 * Pages through news for the teams a user follows and passes the results to a PageDataFetchLister.
 * refresh checks pageBean, cancels pending work and requests page 1; loadMore advances
 * currentPageNo and requests the next page. Each request first fetches the followed teams, then
 * asks NbaRepository for their news and turns it into view models. Page 1 goes to onRefresh and
 * any later page to onLoadMore. pageBean must be set before either entry point runs.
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
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import io.reactivex.disposables.CompositeDisposable

class AttentionNewsListDataProvider(override var listener: PageDataFetchLister? = null) : NbaPageDataProvider {
    val tag = "GetList ${this.javaClass.simpleName}"
    override var loadMoreTagTime = ""
    override var currentPageNo = 1
    override var pageBean: RequestConfig? = null
    override var fetchTotal = 0
    override var netTotal = 0
    private val disposables = CompositeDisposable()

    override fun refresh() {
        super.refresh()
        // currentPageNo is reset before validation so that the coming request asks for page 1.
        currentPageNo = 1
        val config = pageBean
        val pageSize = config?.pageSize
        // Without a page size or a user id, no request is made and the lister gets a
        // RequestParamsEmpty error instead.
        if (pageSize.isNullOrEmpty() || pageBean?.userId == null) {
            listener?.onFailed(DataProviderError.RequestParamsEmpty("关注资讯"))
            return
        }
        // Clearing drops any in-flight page, so its late result cannot mix with the fresh page 1.
        disposables.clear()
        requestAttentionNews()
    }


    override fun loadMore() {
        currentPageNo++
        requestAttentionNews()
    }

    private fun requestAttentionNews() {
        // The page number is captured here so the callbacks branch on the page this request asked
        // for, even if currentPageNo changes meanwhile.
        val pageNo = currentPageNo
        UserAttentionManager.fetchTeamAttention()
            .flatMap { attentionTeams ->
                val teamids = attentionTeams.joinToString(",") { it.follow_id.toString() }
                NbaRepository.fetchAttentionNews(teamids, pageBean!!.pageSize.toInt(), pageNo, loadMoreTagTime)
                    .map { news ->
                        netTotal = news.pagination?.total ?: 0
                        fetchTotal += news.data?.size ?: 0
                        Log.e(tag, "pageNo = $pageNo ,fetchTotal = $fetchTotal netTotal = $netTotal ")
                        toViewModels(news)
                    }
            }
            .subscribe({ list ->
                if (pageNo != 1) {
                    listener?.onLoadMore(list)
                } else {
                    // Only a first-page result stores its last item's publish time, which later
                    // requests send as loadMoreTagTime; an empty page resets it to an empty
                    // string.
                    loadMoreTagTime = list.lastOrNull()?.originalPublishTime ?: ""
                    listener?.onRefresh(list)
                }
                listener?.onCheckNotMore(isNotMore)
            }, {
                // A failed later page rolls currentPageNo back so a retry asks for the same page. Only
                // first-page failures reach the lister.
                if (pageNo != 1) {
                    currentPageNo--
                } else {
                    listener?.onFailed(DataProviderError.AttentionNewsRequestFailed(it))
                }
                Log.e(tag, "loadAttentionZixun", it)
            }).addToCompositeDisposable(disposables)
    }

    private fun toViewModels(bean: NbaNewsBean): List<DataTypeViewModel> {
        val data = bean.data
        return if (data == null || data.isEmpty()) arrayListOf()
        else data.map {
            // atype 1, compared as text, becomes an image item; any other value becomes a simple
            // news item.
            if (it.atype.toString() == "1") ImgTypeViewModel(it)
            else SimpleNewsTypeViewModel(it)
        }
    }

    override fun release() {
        disposables.clear()
    }
}
