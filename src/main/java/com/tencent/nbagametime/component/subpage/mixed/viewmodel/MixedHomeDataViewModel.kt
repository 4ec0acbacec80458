/*
 * Builds the mixed home feed by merging several reactive requests through the base mixed-page view
 * model. A refresh asks for today's game schedule, the section list and whether a daily vote
 * exists, while a load-more asks only for the section list. Each request turns its outcome into a
 * Result, so one failure does not end the merge, and it records what it learned in shared fields:
 * hasGame, hasVote, sectionList and the paging cursors. When the merge completes, onFinish drops
 * the game or vote section if its check found nothing, then posts either the list or the merged
 * error.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.base.protocol.MixedPageRequestAble
import com.tencent.nbagametime.App
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.component.subpage.mixed.MixedRequestError
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.HomeSectionConverter
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams
import com.tencent.nbagametime.nba.manager.vote.NbaVoteStarManager
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

class MixedHomeDataViewModel(private val requestParams: RequestParams) : BaseMixPageViewModel(), MixedPageRequestAble {
    private val sectionConverter = HomeSectionConverter()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Paging cursors start at "0" and are overwritten from every section response, falling back to
     * "0" when the response omits them.
     */
    private var lastArticleTime = "0"
    private var lastVideoSetTime = "0"
    private var lastVideoSingleTime = "0"

    private var recPageNo = 0

    private var newsPageNo = 0

    private var hasVote = false
    private var hasGame = false
    private var sectionList: List<Any>? = null
    override fun buildMixRequest(): java.util.ArrayList<Observable<Result<Unit>>> {
        return if (isRefresh()) {
            arrayListOf(fetchGameDaily(), fetchSectionList(), checkHasDailyVote())
        } else arrayListOf(fetchSectionList())
    }

    override fun refresh(showProgress: Boolean) {
        if (showProgress) loadingStatus.value = LoadStatus.PROGRESS
        currentPageNo = 1
        fetchData()
        // Replaces the process-wide RxJava error handler with one that discards errors, and does
        // so again on each refresh.
        RxJavaPlugins.setErrorHandler {
            //ignore
        }
    }

    override fun loadMore() {
        currentPageNo++
        fetchData()
    }

    override fun onError(throwable: Throwable) {
        // A failed load-more rolls the page back, so the next loadMore requests the same page
        // again.
        if (!isRefresh()) currentPageNo--
        error.postValue(throwable)
        loadFinished.postValue(Unit)
    }

    override var mergeError: Throwable? = null
    override var mergeDisposable: Disposable? = null
    override var filedCount: Int = 0
    override var requestCount: Int = 0
    override var successCount: Int = 0
    /**
     * Per-request failures are not handled here; onFinish compares filedCount with requestCount
     * instead.
     */
    override fun onIndexFiled(throwable: Throwable) {
    }

    /**
     * Removes only the first matching item. For example, [A, Game, Vote, B] with hasGame false and
     * hasVote true becomes [A, Vote, B]. On load-more, hasGame and hasVote keep the values from
     * the last refresh.
     */
    override fun onFinish() {
        val list = arrayListOf<Any>()
        list.addAll(sectionList ?: emptyList())
        if (!hasGame) {
            list.firstOrNull {
                it is MixedDataSource.GameSectionItem
            }?.let {
                list.remove(it)
            }
        }
        if (!hasVote) {
            list.firstOrNull {
                it is MixedDataSource.VoteStarSectionItem
            }?.let {
                list.remove(it)
            }
        }
        notMore.value = isNotMore()
        // When the failure count equals the request count, no data is posted, only mergeError, and
        // a load-more page is rolled back.
        if (filedCount == requestCount) {
            if (!isRefresh()) currentPageNo--
            error.postValue(mergeError)
        } else {
            dataList.postValue(list to isRefresh())
        }
        loadFinished.postValue(Unit)
    }

    override val isRequesting: Boolean get() {
        // A null mergeDisposable yields false, as does a disposed one.
        return mergeDisposable?.isDisposed == false
    }

    private fun getRecommendEnabled(): Boolean {
        return AppConfig.isRecommendEnable(App.instance)
    }

    /**
     * The cursors are reset before the repository call because its arguments are read at that
     * moment. Clearing sectionList means a failed fetch leaves onFinish with an empty list rather
     * than the previous page.
     */
    private fun fetchSectionList(): Observable<Result<Unit>> {
        if (isRefresh()) {
            lastArticleTime = "0"
            lastVideoSetTime = "0"
            lastVideoSingleTime = "0"
            recPageNo = 0
            newsPageNo = 0
        }
        sectionList = emptyList()

        return NbaRepository.fetchSectionList(
            currentPageNo,
            10,
            recPageNo,
            newsPageNo,
            lastArticleTime,
            lastVideoSetTime,
            lastVideoSingleTime,
            getRecommendEnabled()
        ).flatMap {
            // localTotal restarts on refresh and then grows by each page's pageSize; remoteTotal
            // is replaced by the server's total.
            if (isRefresh()) localTotal = 0
            this@MixedHomeDataViewModel.recPageNo = it.data?.rec_page_no ?: 0
            this@MixedHomeDataViewModel.newsPageNo = it.data?.news_page_no ?: 0
            localTotal += (it.data?.pageResult?.pageSize ?: 0)
            remoteTotal = it.data?.pageResult?.total ?: 0
            lastArticleTime = it.data?.lastArticleTime ?: "0"
            lastVideoSetTime = it.data?.lastVideoSetTime ?: "0"
            lastVideoSingleTime = it.data?.lastVideoSingleTime ?: "0"
            // Tags every section and its feeds with the page title and the section title, using ""
            // when the section title is null.
            it.data?.data?.forEach { section ->
                section?.exposure_page = requestParams.title
                section?.exposure_module = section?.title ?: ""
                section?.feeds?.forEach { feed ->
                    feed.exposure_page = this.requestParams.title
                    feed.exposure_module = section.title ?: ""
                    feed.column = section.title ?: ""
                }
            }
            sectionList = sectionConverter.convert(it.data?.data ?: emptyList())
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            Result.failure(
                MixedRequestError.TypeRequestErr(
                    MixedRequestError.RequestType.Video,
                    it
                )
            )
        }
    }

    private fun checkHasDailyVote(): Observable<Result<Unit>> {
        return NbaVoteStarManager.checkHasDailyVote().flatMap {
            // hasVote changes only on success; after an error it keeps its previous value, which
            // starts as false.
            hasVote = it
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            Result.failure(
                MixedRequestError.TypeRequestErr(
                    MixedRequestError.RequestType.Vote,
                    it
                )
            )
        }
    }

    private fun fetchGameDaily(): Observable<Result<Unit>> {
        return NbaRepository.fetchDailyGameScheduleList(AppConfig.getCurrentDay()).flatMap {
            // An empty schedule hides the game section in onFinish.
            hasGame = it.isNotEmpty()
            Observable.just(Result.success(Unit))
        }.onErrorReturn {
            Result.failure(
                MixedRequestError.TypeRequestErr(
                    MixedRequestError.RequestType.Video,
                    it
                )
            )
        }
    }

    var count: Int = 0
    /**
     * Disposing the merge subscription stops any further onFinish or onError calls after the view
     * model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        mergeDisposable?.dispose()
    }
}
