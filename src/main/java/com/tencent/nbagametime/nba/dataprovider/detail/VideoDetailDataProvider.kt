/*
 * Builds video-page item lists either from a single news detail or from a collection of videos
 * grouped into periods. loadDetail keeps only news, video and episode attributes.
 * loadCollectionVideos turns every entry of every period into a news item and records per-period
 * counts in periodList, so a caller can map item positions back to periods. A response with data
 * in either load replaces newsDetailBean, which getVideoNewsDetail wraps into a view model.
 */
package com.tencent.nbagametime.nba.dataprovider.detail

import com.google.gson.Gson
import com.tencent.nbagametime.bean.page.NbaCollectionVideos
import com.tencent.nbagametime.bean.page.NbaNewsDetail
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsInfoItemIType
import com.tencent.nbagametime.nba.dataviewmodel.detial.VideoDetailViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class VideoDetailDataProvider(var listener: PageDataFetchLister? = null) {

    val TAG = "NewsDetailDataProvider"

    var subscribe: Disposable? = null
    /**
     * Rebuilt on each collection response, with one entry per period in the same order as the
     * periods.
     */
    var periodList: ArrayList<PeriodInfo>? = ArrayList()

    var newsDetailBean: NbaNewsDetail.NewsDetail? = null

    fun getVideoNewsDetail(): VideoDetailViewModel? {
        return newsDetailBean?.run {
            VideoDetailViewModel(this)
        }
    }

    fun loadDetail(newsId: String): Observable<List<NewsDetailItem>> {
        return NbaRepository.fetchNewsDetail(newsId).flatMap {
            val result = it.data
            if (result == null) {
                Observable.just(listOf())
            } else {
                newsDetailBean = result
                val source = parseDetail(result)
                return@flatMap Observable.just(source)
            }
        }
    }

    private fun parseDetail(data: NbaNewsDetail.NewsDetail): List<NewsDetailItem> {
        val result = mutableListOf<NewsDetailItem>()
        data.cntAttr?.forEach {
            val item = when (it.itype) {
                NewsInfoItemIType.News.type -> NewsDetailItem.NewsContent(data, it)
                NewsInfoItemIType.Video.type -> NewsDetailItem.VideoContent(data, it)
                NewsInfoItemIType.Episode.type -> NewsDetailItem.EpisodeContent(data, it)
                else -> null
            }
            if (item != null) {
                result.add(item)
            }
        }
        return result
    }


    fun loadCollectionVideos(newsId: String): Observable<List<NewsDetailItem>> {
        return NbaRepository.fetchCollectionVideos(newsId).flatMap {
            val result = it.data
            // Reset before the null check, so a response without data leaves periodList empty.
            periodList = ArrayList()
            if (result == null) {
                Observable.just(listOf())
            } else {
                // A collection carries no detail of its own, so an empty NewsDetail is stored and
                // getVideoNewsDetail then wraps a blank detail.
                newsDetailBean = NbaNewsDetail.NewsDetail()
                parseCollectionVideos(result).run {
                    Observable.just(this)
                }
            }
        }
    }

    private fun parseCollectionVideos(data: NbaCollectionVideos.CollectionVideos): List<NewsDetailItem> {
        val result = mutableListOf<NewsDetailItem>()
        data.periods?.forEach { periodInfo ->
            periodInfo.list?.forEach {
                // Each entry is re-parsed from its string form into an attribute, and the original
                // object is kept on contentDesObject.
                val detailAttr = Gson().fromJson(it.toString(), NbaNewsDetailAttr::class.java)
                detailAttr.contentDesObject = it
                val newsDetail = NbaNewsDetail.NewsDetail()
                // Each item gets its own empty NewsDetail rather than a shared parent detail.
                result.add(NewsDetailItem.NewsContent(newsDetail, detailAttr))
            }
            // Record how many videos each period contributes
            periodList?.let { periods ->
                if (periodInfo.list != null && !periodInfo.list!!.isEmpty()) {
                    periodInfo.list?.run {
                        // Periods with 3, 0 and 2 entries give counts 3, 0 and 2 and five items.
                        // Items 3 and 4 therefore belong to the third period.
                        periods.add(PeriodInfo(periodInfo.period, this.size))
                    }
                } else {
                    // A null or empty list still records a count of 0, keeping periodList aligned
                    // one-to-one with periods.
                    periods.add(PeriodInfo(periodInfo.period, 0))
                }
            }
        }
        return result
    }

    /**
     * Because every property has a default, the class also gets a no-argument constructor.
     */
    data class PeriodInfo(var period: String = "", var count: Int = 0)
}
