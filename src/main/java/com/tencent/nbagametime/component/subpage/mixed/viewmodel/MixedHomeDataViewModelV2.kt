/*
 * A view model that builds the mixed home feed in two stages: a section list on refresh, then
 * pages of recommended items. Refresh resets the paging state and starts the merged request.
 * buildMixRequest picks the section fetch or the recommend fetch depending on isRefresh().
 * onFinish publishes the matching cached list, and after a refresh it calls loadMore, so the first
 * recommend page follows every refresh. The fetches share the cursor, counters and flags (endInx,
 * lastIndex, hasNext, preLoadLoadMore, currentPageNo) with the paging methods.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.base.protocol.MixedPageRequestAble
import com.tencent.nbagametime.App
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.HomeSectionConverterV2
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

class MixedHomeDataViewModelV2 : BaseMixPageViewModel(), MixedPageRequestAble {
    override var filedCount: Int = 0
    override var requestCount: Int = 0
    override var successCount: Int = 0
    override var mergeError: Throwable? = null
    override var mergeDisposable: Disposable? = null
    /**
     * Returns exactly one request per round: the section list when isRefresh() holds, otherwise
     * one recommend page, so requestCount and filedCount compare against that single request.
     */
    override fun buildMixRequest(): ArrayList<Observable<Result<Unit>>> {
        return if (isRefresh()) arrayListOf(fetchSectionList()) else arrayListOf(fetchRecommend())
    }

    private val sectionConverter = HomeSectionConverterV2()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Resets every paging cursor before fetchData, so the first recommend call after a refresh
     * starts at startIdx 0 and numbers items from 1.
     */
    override fun refresh(showProgress: Boolean) {
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        hasNext = true
        currentPageNo = 1
        preLoadLoadMore = false
        endInx = 0
        lastIndex = 0
        fetchData()
        // Installs a process-wide RxJava error handler whose body ignores every error it receives,
        // and does so again on each refresh.
        RxJavaPlugins.setErrorHandler {
            // 异常处理
        }
    }

    override fun loadMore() {
        // Trace: a refresh leaves the page at 1 and the chained loadMore makes it 2. If the page-2
        // fetch never set preLoadLoadMore, the next call would reach 3 but is pulled back to 2, so
        // page 2 is requested again.
        currentPageNo++
        if (!preLoadLoadMore && currentPageNo == 3) {
            //不是预加载的
            currentPageNo -= 1
        }
        fetchData()
    }

    /**
     * A failed load-more gives back the page number it took, so the next loadMore retries the same
     * page.
     */
    override fun onError(throwable: Throwable) {
        if (!isRefresh()) {
            currentPageNo--
        }
        this.error.postValue(throwable)
        this.loadFinished.postValue(Unit)
    }

    var hasNext = true

    /**
     * Recommend cursor taken from the response's endIdx and sent as startIdx; 0 marks the first
     * recommend page.
     */
    private var endInx: Long = 0
    /**
     * Set once page 2 of the recommendations has loaded; loadMore reads it to allow moving past
     * page 2.
     */
    private var preLoadLoadMore = false
    override fun isNotMore(): Boolean {
        return !hasNext
    }

    /**
     * Read from AppConfig on each access, so each request uses the current setting.
     */
    private val recommendEnabled: Boolean
        get() = AppConfig.isRecommendEnable(App.getInstance())

    /**
     * Results of the last section fetch (1) and the last recommend fetch (2); each fetch empties
     * its list first, so a failed fetch leaves nothing stale behind.
     */
    private var section1List: List<Any>? = null
    private var section2List: List<Any>? = null

    override fun onFinish() {
        val mixedList = arrayListOf<Any>()
        if (isRefresh()) {
            mixedList.addAll(section1List.orEmpty())
        } else {
            mixedList.addAll(section2List.orEmpty())
        }
        notMore.value = isNotMore()
        // Equal counts mean every request in this round failed; the error is posted instead of
        // data, and a load-more also gives back its page.
        if (filedCount == requestCount) {
            if (!isRefresh()) {
                currentPageNo--
            }
            error.postValue(mergeError)
        } else {
            dataList.postValue(mixedList to isRefresh())
            // A successful refresh goes straight on to the first recommend page.
            if (isRefresh()) {
                //去请求第一页的推荐
                loadMore()
            }
        }
        loadFinished.postValue(Unit)
    }

    /**
     * Running count of recommend rows already numbered; with lastIndex 10, the first row of the
     * next page gets index 11.
     */
    var lastIndex = 0

    /**
     * True only while a merge subscription exists and has not been disposed.
     */
    override val isRequesting: Boolean get() {
        return !(mergeDisposable?.isDisposed ?: true)
    }

    private fun fetchSectionList(): Observable<Result<Unit>> {
        section1List = emptyList()
        return NbaRepository.fetchSectionListV3(recommendEnabled)
            .flatMap { sectionList ->
                sectionList.forEach { section ->
                    section.exposure_page = "page_home"
                    section.exposure_module = section.title.orEmpty()
                    section.experimentID = mutableListOf("homepage_test01")
                    section.bucketID = mutableListOf("homepage_test01_model_1")
                    // Drops null feeds before tagging, so the feed loop and the converter never
                    // see a null entry.
                    section.feeds = section.feeds?.filterNotNull()?.toMutableList()
                    section.feeds?.forEach { feed ->
                        feed.exposure_page = "page_home"
                        feed.exposure_module = section.title.orEmpty()
                        feed.column = section.title.orEmpty()
                        section.experimentID = mutableListOf("homepage_test01")
                        section.bucketID = mutableListOf("homepage_test01_model_1")
                    }
                }
                section1List = sectionConverter.convert(sectionList)
                return@flatMap Observable.just(Result.success(Unit))
            }
            .onErrorReturn {
                return@onErrorReturn Result.failure(
                    MixedRequestError.TypeRequestErr(
                        MixedRequestError.RequestType.Video,
                        it
                    )
                )
            }
    }

    private fun fetchRecommend(): Observable<Result<Unit>> {
        section2List = emptyList()
        return RetrofitManager.newNbaRetrofitAPI.fetchHomeRecommend(
            isNewUser = NbaApiConfig.appInfoProvider?.isNewUser() ?: 0,
            recommendEnabled = recommendEnabled,
            startIdx = endInx,
            size = 10
        ).flatMap { data ->
            val tmpRecommendList = ArrayList<Any>()
            // The title cell is added only on the first recommend page and only when that page has
            // rows.
            if ((data.rows?.size ?: 0) > 0 && endInx == 0L) {
                tmpRecommendList.add(
                    MixedDataSource.TitleDarkCellFeedV2(
                        HomePageBean.Section(),
                        "最新内容"
                    )
                )
            }
            data.rows?.forEachIndexed { index, bean ->
                bean.exposureModule = "recommended_content"
                when {
                    bean.data?.isVideo() == true -> {
                        val videoDataSource = MixedDataSource.HomeRecommendVideo(bean)
                        tmpRecommendList.add(videoDataSource)
                    }
                    bean.data?.isAd() == true -> {
                        //广告
                        val videoDataSource =
                            MixedDataSource.HomeRecommendAd(
                                MixedDataSource.RecommendAd(
                                    site = bean.data?.adSite?.let {
                                        it.site
                                    }
                                )
                            )
                        tmpRecommendList.add(videoDataSource)
                    }
                    else -> {
                        // A row becomes an image cell when any cnt_attr entry has itype "2"; if
                        // the list is null or has no such entry, the row becomes a text cell.
                        if (bean.data?.cnt_attr?.filter {
                                it.itype == "2"
                            }.orEmpty().isNullOrEmpty().not()) {
                            tmpRecommendList.add(MixedDataSource.HomeRecommendImg(bean))
                        } else {
                            tmpRecommendList.add(MixedDataSource.HomeRecommendText(bean))
                        }
                    }
                }
                // Indexes are 1-based and carry on across pages.
                bean.index = lastIndex + index + 1
            }
            lastIndex += data.rows?.size ?: 0
            this.section2List = tmpRecommendList
            // A missing endIdx resets the cursor to 0, and a missing nextPage ends paging.
            endInx = data.endIdx ?: 0L
            hasNext = data.nextPage ?: false
            if (currentPageNo == 2) {
                preLoadLoadMore = true
            }
            return@flatMap Observable.just(Result.success(Unit))
        }.onErrorReturn {
            return@onErrorReturn Result.failure(
                MixedRequestError.TypeRequestErr(
                    MixedRequestError.RequestType.Video,
                    it
                )
            )
        }
    }

    /**
     * Stops any merge request still running, so its results are not posted after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        mergeDisposable?.dispose()
    }

}
