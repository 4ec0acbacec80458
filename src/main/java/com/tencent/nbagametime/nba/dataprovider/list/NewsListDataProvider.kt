/*
 * Builds the pages of a news list and hands them to a PageDataFetchLister. Both refresh and
 * loadMore reset the request counter, stop when no RequestConfig is set, and then route by path.
 * Team and match pages make one team-news request. Every other path starts up to four requests in
 * parallel: top banner, column list, dapian and zixun banner. Each request stores its section and
 * calls notifyResult, which waits until the counter is idle and then builds the listener callback.
 * currentPageNo and loadMoreTagTime carry over between calls and are sent with the next page
 * request.
 */
package com.tencent.nbagametime.nba.dataprovider.list

import android.util.Log
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.nba.NbaPageDataProvider
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.dataprovider.DataProviderError
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.HeadTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SpecialTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerItemViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianItemViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class NewsListDataProvider(
    override var listener: PageDataFetchLister? = null
): NbaPageDataProvider {

    /**
     * Grows by the item count of every page received, whether that page came from the team path or
     * the column path.
     */
    override var fetchTotal: Int = 0
    override var netTotal: Int = 0
    /**
     * Stays empty until a first page arrives. It then holds the publish time of that page's first
     * item and is passed with every later page request.
     */
    override var loadMoreTagTime = ""
    val logTag = "GetList ${javaClass.simpleName}"
    override var pageBean: RequestConfig? = null
    override var currentPageNo = 1
    private val disposables = CompositeDisposable()
    /**
     * Counts the section requests of the current refresh or loadMore. notifyResult reads it to
     * tell when every started request has come back.
     */
    private val requestCounter = RequestCounter()

    /**
     * Holds only the latest page of column articles. A later page replaces it rather than
     * appending to it, so onLoadMore receives just the new rows.
     */
    private var items: List<DataTypeViewModel> = ArrayList()

    private var topBanners: List<DataTypeViewModel> = ArrayList()

    private var zixunBanners:  List<DataTypeViewModel> = ArrayList()

    private var dapianList:  List<DataTypeViewModel> = ArrayList()


    /**
     * Page numbering starts at 1. Both refresh and the error rollbacks rely on 1 meaning the first
     * page.
     */
    private fun isFirstPage(): Boolean = currentPageNo == 1

    override fun refresh() {
        super.refresh()
        // The counter is reset before the parameter check, so it is zeroed even when the refresh
        // is refused.
        requestCounter.reset()

        if (checkRequestParams()) return

        currentPageNo = 1
        // Disposing the pending requests of the earlier load keeps their late results from
        // overwriting the section fields of this refresh.
        disposables.clear()
        dispatchRequest()
    }


    override fun loadMore() {
        requestCounter.reset()
        if (checkRequestParams()) return
        // `currentPageNo` is advanced before the request. The error paths undo this on failure.
        currentPageNo += 1
        dispatchRequest()
    }


    /**
     * Returns true when the caller must stop. Before returning, it reports RequestParamsEmpty to
     * the listener.
     */
    private fun checkRequestParams(): Boolean {
        if (pageBean == null) {
            listener?.onFailed(
                DataProviderError.RequestParamsEmpty()
            )
            return true
        }
        return false
    }

    private fun dispatchRequest() {
        Log.i(logTag, "Load news params ${pageBean}")
        when (pageBean?.path) {
            "team", "match" -> {
                // Match and team pages need both ids. `column` must also parse as an Int,
                // because `toInt()` runs before `subscribe`, outside the error callback.
                if (pageBean?.columnTagId.isNullOrEmpty() || pageBean?.column.isNullOrEmpty()) {
                    listener?.onFailed(
                        DataProviderError.RequestParamsEmpty("比赛资讯")
                    )
                    return
                }
                fetchMatchNews()
            }
            else -> {
                loadAllSections()
            }
        }
    }

    /**
     * Every article on this path becomes a DetailedNewsTypeViewModel. No banners or dapian are
     * added, and failures are not routed through requestCounter.
     */
    private fun fetchMatchNews() {
        val disposable = NbaRepository
            .fetchNewsListWithTeamIds(
                pageBean?.columnTagId ?: "",
                pageBean?.column!!.toInt(),
                currentPageNo,
                loadMoreTagTime
            ).subscribe({    bean ->
                fetchTotal += bean.data?.size ?: 0
                // `fetchTotal` adds up across pages, while `netTotal` is replaced by the latest
                // server total.
                netTotal = bean.pagination?.total ?: 0
                val list = bean.toDetailedList()
                if (isFirstPage()){
                    loadMoreTagTime = list.firstOrNull()?.originalPublishTime.orEmpty()
                    listener?.onRefresh(list)
                } else {
                    listener?.onLoadMore(list)
                }
                // An empty page tells the listener there is no more data.
                listener?.onCheckNotMore(list.isEmpty())
            }) { e ->
                if (!isFirstPage()){
                    currentPageNo--
                }
                listener?.onFailed(e)
                e.printStackTrace()
            }
        disposable.addToCompositeDisposable(disposables)

    }


    private fun loadAllSections() {
        // Clearing the banner sections first means a section whose flag is off adds nothing to the
        // merged list. Without this, it would show data left over from an earlier refresh.
        topBanners = ArrayList()
        dapianList = ArrayList()
        zixunBanners = ArrayList()
        dapianList = ArrayList()

        // This is the order in which requests start, not the order of rows on screen. The row
        // layout is fixed in notifyResult.
        loadTopBanner()
        loadColumns()
        loadDapianList()
        loadZixunBanner()
    }

    private fun loadZixunBanner() {
        pageBean?.also {
            if (it.hasZixunBanner) {
                // The request is counted before the fetch is issued. A section that finishes early
                // therefore cannot find the counter idle while this one is still pending.
                requestCounter.onRequestStart()
                // ziBanner is parsed here, before any subscribe callback exists, so a non-numeric
                // value throws out of loadAllSections.
                fetchZixunBanner(it.ziBanner.toInt())
            }
        }
    }

    private fun loadTopBanner() {
        pageBean?.also {
            if (it.hasBanner) {
                requestCounter.onRequestStart()
                fetchTopBanner(it.banner.toInt())
            }
        }
    }

    private fun loadDapianList() {
        pageBean?.also {
            if (it.hasDapian) {
                requestCounter.onRequestStart()
                fetchDapian(it.dapian.toInt())
            }
        }
    }

    private fun loadColumns() {
        pageBean?.also {
            if (it.hasColumn) {
                requestCounter.onRequestStart()
                fetchColumnList()
            }
        }
    }

    /**
     * Runs once for every finished section, whether it succeeded or failed. Only the call that
     * leaves the counter idle builds the list.
     */
    private fun notifyResult() {
        requestCounter.onRequestFinish()
        if (requestCounter.isIdle) {
            val list = ArrayList<DataTypeViewModel>()
            if (isFirstPage()) {
                loadMoreTagTime = items.firstOrNull()?.originalPublishTime.orEmpty()
                list.addAll(topBanners)

                // The zixun banner goes after the third article. With 5 items the order is items 0
                // to 2, the zixun banner, then items 3 and 4. With 3 or fewer items, it follows
                // all of them.
                if (items.size > 3) {
                    list.addAll(items.subList(0, 3))
                    list.addAll(zixunBanners)
                    list.addAll(items.subList(3, items.size))
                } else {
                    list.addAll(items)
                    list.addAll(zixunBanners)
                }

                list.addAll(dapianList)
                // If only some sections fail, the refresh still goes ahead with whatever arrived.
                // onFailed is used only when every section failed, with the last error or a
                // generic exception.
                if (requestCounter.allFailed) {
                    listener?.onFailed(
                        requestCounter.lastError ?: Exception("数据请求失败")
                    )
                } else {
                    listener?.onRefresh(list)
                }
            } else {
                // Later pages carry only column articles. The banners and dapian appear on the
                // first page only.
                list.addAll(items)
                listener?.onLoadMore(list)
            }

            listener?.onCheckNotMore(isNotMore)
        }
    }

    private fun fetchDapian(columnListId: Int) {
        val disposable = NbaRepository
            .fetchNewsList(columnListId)
            .flatMap { bean: NbaNewsBean ->
                if (bean.data.isNullOrEmpty()) {
                    Observable.just(listOf<DapianViewModel>())
                } else {
                    val list =
                        bean.data!!.map { DapianItemViewModel(it) }

                    Observable.just(listOf(DapianViewModel(list.toMutableList())))
                }
            }.ioToMain()
            .subscribe({
                dapianList = it
                notifyResult()
            }, { e ->
                Log.i(logTag, "LoadDapianFailed", e)
                // A failed section is emptied and its error is recorded. notifyResult is still
                // called so that the counter can reach idle.
                dapianList = listOf()
                requestCounter.onError(DataProviderError.ListColumnRequestFailed(columnListId.toString(), e))
                notifyResult()
            })
        disposable.addToCompositeDisposable(disposables)
    }

    private fun fetchZixunBanner(columnListId: Int) {
        val disposable = NbaRepository
            .fetchNewsList(columnListId)
            .flatMap { bean ->
                if (bean.data.isNullOrEmpty()) {
                    Observable.just(listOf<SpecialBannerViewModel>())
                } else {
                    val list =
                        bean.data!!.map { SpecialBannerItemViewModel(it) }

                    // All articles go into one SpecialBannerViewModel, so the zixun section is at
                    // most one row.
                    Observable.just(listOf(SpecialBannerViewModel(list.toMutableList())))
                }
            }.ioToMain()
            .subscribe({
                zixunBanners = it
                notifyResult()
            }, { e: Throwable ->
                zixunBanners = listOf()
                requestCounter.onError(
                    DataProviderError.ListColumnRequestFailed(columnListId.toString(), e))
                notifyResult()
            })
        disposable.addToCompositeDisposable(disposables)
    }

    private fun fetchTopBanner(placeId: Int) {
        val disposable = NbaRepository
            .fetchOperationData("top_banner")
            .flatMap{ op ->
                val list = op.top_banner ?: listOf()

                Log.i(logTag, "Thread = ${Thread.currentThread()}")
                // 在列表头尾复制插入条目
                val finalList = list.toMutableList()
                val size = finalList.size
                // With n items the result holds n+4 entries, with copies added at both ends. The
                // indexes stay in range down to n=1, which gives five copies of the same item.
                if (finalList.size > 0) {
                    finalList.add(0, finalList[size - 1])
                    finalList.add(0, finalList[size])
                    finalList.add(size + 2, finalList[2])
                    finalList.add(size + 3, finalList[2])
                    Observable.just(listOf(TTBannerViewModel(finalList)))
                } else {
                    Observable.just(listOf<TTBannerViewModel>())
                }
            }.ioToMain()
                .subscribe({
                    topBanners = it
                    notifyResult()
                }, { e ->
                    Log.e(logTag, "Banner", e)
                    topBanners = listOf()
                    requestCounter.onError(
                        DataProviderError.ListColumnRequestFailed(placeId.toString(), e))
                    notifyResult()
                })

        disposable.addToCompositeDisposable(disposables)
    }

    private fun fetchColumnList() {
        // column is parsed with toInt before subscribe, so a non-numeric value throws here rather
        // than reaching the error callback.
        val disposable = fetchNewsPage(
            pageBean!!.column.toInt(),
            currentPageNo,
            pageBean?.path ?: ""
        ).subscribe(
            {
                items = it
                notifyResult()
            }, { err: Throwable ->
                items = listOf()
                Log.i(logTag, "LoadNewsFailed", err)
                requestCounter.onError(
                    DataProviderError.ListColumnRequestFailed(
                        pageBean?.column ?: "null", err))
                // `currentPageNo` is stepped back only after `notifyResult`. Decrementing first would
                // make a failed page 2 look like page 1 and replace the whole list.
                notifyResult()
                // Rolling back lets the next `loadMore` request the same page again.
                if (!isFirstPage()){
                    currentPageNo--
                }
                Log.e(logTag, "err", err)
            })
        disposable.addToCompositeDisposable(disposables)
    }

    private fun fetchNewsPage(
        columnId: Int,
        pageNo: Int?,
        pagePath: String
    ) : Observable<List<DataTypeViewModel>>{
        // loadMoreTagTime is read when the request is built, so a later page uses the value set by
        // the most recent first page.
        return NbaRepository.fetchNewsList(columnId, pageNo, loadMoreTagTime)
            .flatMap { bean ->
                Log.e(logTag, "columnId = $columnId  pagePath =$pagePath ")

                // Both totals are updated inside flatMap, before the page is mapped and before the
                // listener hears of it.
                fetchTotal += bean.data?.size ?: 0
                netTotal = bean.pagination?.total ?: 0

                Log.e(logTag, "pageNo = $pageNo ,fetchTotal = $fetchTotal netTotal = $netTotal ")

                // The page path picks how articles become rows. An unknown path yields an empty
                // list, which notifyResult still hands to the listener.
                val value = when (pagePath) {
                    "news" -> bean.toHeadList(isFirstPage())
                    "news_more" -> bean.toImgOrSimpleList()
                    "nbagamereport" -> bean.toImgOrSimpleList()
                    "banner" -> bean.toMixedList()
                    "team" -> bean.toSimpleOrImgList()
                    "nbapic" -> bean.toImgList()
                    else -> listOf()
                }
                Observable.just(value)

            }.ioToMain()
    }

    private fun NbaNewsBean.toDetailedList(): List<DetailedNewsTypeViewModel> {
        return this.data?.map {
            DetailedNewsTypeViewModel(it)
        }?: listOf()
    }

    /**
     * 根据类型展示文章或图文样式
     *
     */
    private fun NbaNewsBean.toImgOrSimpleList(): List<DataTypeViewModel> {
        return this.data?.map {
            // The string template turns a numeric or string atype into text. A null atype becomes
            // "null" and falls to the simple style.
            if ("${it.atype}" == "1") {
                ImgTypeViewModel(it)
            } else {
                SimpleNewsTypeViewModel(it)
            }
        }?: listOf()
    }

    private fun NbaNewsBean.toImgList(): List<DataTypeViewModel> {
        return this.data?.map {
            ImgTypeViewModel(it)
        }?: listOf()
    }

    /**
     * 根据类型展示文图视样式
     */
    private fun NbaNewsBean.toMixedList(): List<DataTypeViewModel> {
        return this.data?.map {
            // "11" gives the special style, and any other value, null included, gives the detailed
            // style.
            when (it.atype.toString()) {
                "1" -> ImgTypeViewModel(it)
                "2" -> VideoTypeViewModel(it)
                "11" -> SpecialTypeViewModel(it)
                else -> DetailedNewsTypeViewModel(it)
            }
        } ?: listOf()
    }

    /**
     * 根据类型展示文图
     */
    private fun NbaNewsBean.toSimpleOrImgList(): List<DataTypeViewModel> {
        return this.data?.map {
            if ("${it.atype}" == "1") {
                ImgTypeViewModel(it)
            } else {
                SimpleNewsTypeViewModel(it)
            }
        }?: listOf()
    }

    /**
     * hasHeader receives isFirstPage(), so a header row is only possible on the first page.
     */
    private fun NbaNewsBean.toHeadList(hasHeader: Boolean): List<DataTypeViewModel> {

        if (data.isNullOrEmpty()) {
            return ArrayList()
        }

        val list = ArrayList<DataTypeViewModel>()
        // The first article becomes the header only when the config has no zixun banner, and also
        // when pageBean is null.
        if (hasHeader && pageBean?.hasZixunBanner != true) {
            list.add(HeadTypeViewModel(data!![0]))
        }

        // When the first article became the header, it is skipped here so it is not shown twice.
        // For example, 10 articles give a header plus 9 rows.
        list.addAll(data!!.subList(if (list.size > 0) 1 else 0, data!!.size).map { newsDataBean ->
            when ("${newsDataBean.atype}") {
                "1" -> ImgTypeViewModel(newsDataBean)
                else -> SimpleNewsTypeViewModel(newsDataBean)
            }
        })
        return list
    }

    /**
     * Disposes every pending request. The listener and the section fields are left as they are.
     */
    override fun release(){
        disposables.clear()
    }
}
