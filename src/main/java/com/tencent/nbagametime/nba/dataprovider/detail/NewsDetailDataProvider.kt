/*
 * Turns a fetched news-detail response into an ordered list of display items for a news page, and
 * keeps the raw detail so a view model can be built from it. loadDetail fetches through the
 * repository, stores the detail as a side effect inside the stream, and maps it through
 * parseDetail. getNewsDetail returns null until a response with data has been processed. The list
 * starts with a header, then one item per content attribute of a recognised type, then at most one
 * account item.
 */
package com.tencent.nbagametime.nba.dataprovider.detail

import com.tencent.nbagametime.bean.page.NbaNewsDetail
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsInfoItemIType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class NewsDetailDataProvider {

    val TAG = "NewsDetailDataProvider"

    var subscribe: Disposable? = null

    var newsDetailBean: NbaNewsDetail.NewsDetail? = null

    fun getNewsDetail(): NewsDetailViewModel? {
        return newsDetailBean?.run {
            NewsDetailViewModel(this)
        }
    }


    /**
     * A response without data emits an empty list and leaves newsDetailBean as it was from any
     * earlier load.
     */
    fun loadDetail(newsId: String): Observable<List<NewsDetailItem>> {
        return NbaRepository.fetchNewsDetail(newsId).flatMap {
            val result = it.data
            if (result == null) {
                Observable.just(listOf())
            } else {
                // Assigned only when the Observable is subscribed and the response arrives, not
                // when loadDetail is called.
                newsDetailBean = result
                val source = parseDetail(result)
                return@flatMap Observable.just(source)
            }
        }
    }

    private fun parseDetail(data: NbaNewsDetail.NewsDetail): List<NewsDetailItem> {
        val result = mutableListOf<NewsDetailItem>()
        // The header is added before cntAttr is checked, so a detail whose cntAttr is null still
        // yields a one-item list.
        result.add(NewsDetailItem.Header(data))
        data.cntAttr?.forEach {
            // Attributes whose itype matches no branch become null and are dropped instead of
            // failing the parse.
            val item: NewsDetailItem? = when (it.itype) {
                NewsInfoItemIType.Rich.type -> NewsDetailItem.RichContent(data, it)
                NewsInfoItemIType.Text.type -> NewsDetailItem.TextContent(data, it)
                NewsInfoItemIType.Text.type -> NewsDetailItem.TextContent(data, it)
                NewsInfoItemIType.Image.type -> NewsDetailItem.ImageContent(data, it)
                NewsInfoItemIType.Video.type -> NewsDetailItem.VideoContent(data, it)
                NewsInfoItemIType.Link.type -> NewsDetailItem.LinkContent(data, it)
                NewsInfoItemIType.News.type -> NewsDetailItem.NewsContent(data, it)
                NewsInfoItemIType.Episode.type -> NewsDetailItem.EpisodeContent(data, it)
                else -> null
            }
            if (item != null) {
                result.add(item)
            }
        }

        // Accounts without a positive id are treated as absent
        val account = if (data.account != null && (data.account!!.id == null || data.account!!.id!! <= 0)) null else data.account
        // An account with id 0 is turned into null here, so it falls through to the publish-time
        // branch.
        if (account != null) {
            result.add(NewsDetailItem.AccountContent(data, account))
        } else {
            // A parseable publish time becomes a Long, and anything else stays the raw String. For
            // example, "12345" becomes 12345L and passes the check below, while "" stays "" and
            // adds no item.
            var pushTime: Any? = data.publishTime?.toLongOrNull()
            if (pushTime == null) {
                pushTime = data.publishTime
            }
            if ("" != pushTime && null != pushTime) {
                result.add(NewsDetailItem.AccountContent(data, null))
            }
        }
        return result
    }
}
