/*
 * Polls a live stream's detail from NbaRepository on a timer and publishes the results through
 * LiveData for the UI. loadDetail stores the request and starts the chain with no delay. Each
 * refreshStream call schedules one fetch, and its success (or an error once data exists) schedules
 * the next, so refreshStreamDisposable holds at most one pending request. refreshEnable gates each
 * new link: stopRefresh ends the chain, and startRefresh resumes it with the stored newsId and
 * category.
 */
package com.tencent.nbagametime.component.live

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.model.PageReportParams
import com.midavel.video_player_ui.binder.LivePlayStatus
import com.tencent.nbagametime.bean.live.LiveDetail
import com.tencent.nbagametime.bean.live.PlayViewTab
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveViewModel(
    val pageReport: () -> PageReportParams?
) : ViewModel() {

    /**
     * Holds the latest fetched detail and is overwritten on every poll; sendData posts whatever
     * this holds.
     */
    var liveDetail: LiveDetail? = null
    /**
     * Last status posted to liveData; sendData compares against it so a status is sent only when
     * it changes.
     */
    var currentStatus: LivePlayStatus? = null

    val liveData = MutableLiveData<Pair<LiveDetail, LivePlayStatus>>()
    val reportData = MutableLiveData<LiveDetail>()
    val tabs = MutableLiveData<List<PlayViewTab>>(emptyList())
    val error = MutableLiveData<Boolean>(false)
    val loadingState = MutableLiveData<Int>()

    var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var refreshStreamDisposable: Disposable? = null
    /**
     * Seconds between finishing one response and starting the next fetch, so with 5 the real
     * period is 5 s plus the request time.
     */
    var refreshInternal: Long = 5
    var refreshEnable = false
    var requestNewsId = ""
    var category = ""
    var refreshTime = System.currentTimeMillis()

    override fun onCleared() {
        super.onCleared()
        stopRefresh()
    }

    fun startRefresh() {
        // The guard keeps a second call from restarting an active chain; the resumed fetch waits
        // refreshInternal seconds rather than firing at once.
        if (!refreshEnable) {
            refreshEnable = true
            refreshStreamDisposable?.dispose()
            refreshStream(requestNewsId, category, refreshInternal)
        }
    }

    fun stopRefresh() {
        refreshStreamDisposable?.dispose()
        refreshEnable = false
    }

    fun refreshStream(newsId: String, category: String, delay: Long) {
        // Disposing first means a new call replaces any pending fetch instead of running alongside
        // it.
        refreshStreamDisposable?.dispose()
        if (!refreshEnable) return
        // An empty id means loadDetail has not run yet, so calling startRefresh before it
        // schedules nothing.
        if (newsId.isEmpty()) return
        refreshStreamDisposable = Observable.just(Unit)
            .delay(delay, TimeUnit.SECONDS)
            .flatMap {
                val currentTime = System.currentTimeMillis()
                Log.e("live_Refresh", "live_Refresh ${currentTime - refreshTime}")
                refreshTime = currentTime
                NbaRepository.fetchStreamDetail(newsId, category)
            }.flatMap {
                liveDetail = it
                // A null report leaves each exposure field as an empty string.
                liveDetail?.exposure_module = pageReport.invoke()?.exposure_module ?: ""
                liveDetail?.exposure_page = pageReport.invoke()?.exposure_page ?: ""
                liveDetail?.exposure_tab = pageReport.invoke()?.exposure_tab ?: ""
                liveDetail?.exposure_position = ""
                Observable.just(it)
            }
            .subscribe({
                loadingState.postValue(LoadStatus.CONTENT)
                if (it != null) {
                    // Each tab is stamped with the polled newsId and the detail's title, or an
                    // empty string when the title is null.
                    val tabs = it.playViewTabs?.map { tab ->
                        tab.newsId = newsId
                        tab.activityName = it.title ?: ""
                        tab
                    } ?: listOf<PlayViewTab>()
                    val preTabs = this.tabs.value
                    // Tabs are posted only while the held list is empty, so later polls don't
                    // replace tabs already shown.
                    if (preTabs.isNullOrEmpty()) {
                        this.tabs.postValue(tabs)
                    }

                    // stream_status is compared by its string form; a value matching none of the
                    // three posts nothing, but polling still continues.
                    if (it.stream_status?.toString() == LivePlayStatus.living.status) {
                        sendData(LivePlayStatus.living)
                    } else if (it.stream_status?.toString() == LivePlayStatus.notStart.status) {
                        sendData(LivePlayStatus.notStart)
                    } else if (it.stream_status?.toString() == LivePlayStatus.end.status) {
                        sendData(LivePlayStatus.end)
                    }
                    refreshStream(newsId, category, refreshInternal)
                }
            }, {
                // An error before any detail was posted stops polling and posts ERROR; once
                // liveData holds a detail, errors keep polling.
                if (liveData.value?.first == null) {
                    loadingState.postValue(LoadStatus.ERROR)
                } else {
                    refreshStream(newsId, category, refreshInternal)
                }
            })

    }

    fun loadDetail(newsId: String, category: String) {
        requestNewsId = newsId
        this.category = category
        // PROGRESS is shown only for the first load; a reload with data already present keeps the
        // current content.
        if (liveData.value?.first == null) {
            loadingState.postValue(LoadStatus.PROGRESS)
        }
        refreshEnable = true
        Log.e("live_Refresh", "loadDetail")
        // A delay of 0 makes the first fetch start immediately, unlike later polls.
        refreshStream(newsId, category, 0)
    }

    private fun sendData(status: LivePlayStatus) {
        // Example: two polls that both report living post once; a later switch to end posts again
        // with the newest detail.
        if (currentStatus == status) return
        currentStatus = status
        val detail = liveDetail
        if (detail != null) {
            liveData.postValue(Pair(detail, status))
        }
    }
}
