/*
 * Wraps another pager view model and keeps its own page number one page behind it, so that the
 * next page is requested before the user asks for it. The observers set up in bindLifeCycle cache
 * responses for pages ahead of currentPageNo, push a response that matches a pending NotifyRequest
 * to dataList, and start the next prefetch when both page numbers match. loadMore serves a page
 * from the cache when it can, and otherwise waits on a request or starts one.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_list

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.PagerAbleIDYSPagerViewModel

class CatchMultipleRecommendRequestViewModel<T : Any>(
        val requestViewModel: PagerAbleIDYSPagerViewModel<T>
) : PagerAbleIDYSPagerViewModel<T> {

    override var currentPageNo: Int = 1
    override var latestExposurePosition: Int = 0

    override val notMore = MutableLiveData<Boolean>()
    override val loadFinished = MutableLiveData<Unit>()
    override val dataList = MutableLiveData<Pair<DysDataLoadState, List<T>?>>()
    override val loadingStatus = MutableLiveData<Int>()
    override val error = MutableLiveData<Exception>()

    /**
     * Holds prefetched pages, keyed by the wrapped model's page number. loadMore removes an entry
     * when it hands it out, and refresh clears the whole map.
     */
    private val catchPageNo4Data = mutableMapOf<Int, List<T>?>()

    //记录提前请求的页码
    var waitingRequestNotify: NotifyRequest? = null

    val preloadTag = "pr_cache_page#"

    override fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
        super.bindLifeCycle(lifecycleOwner)
        requestViewModel.dataList.observe(lifecycleOwner) {
            // Once the wrapped model reports no more data, its responses are dropped here, and any
            // pending NotifyRequest is left undelivered.
            if (requestViewModel.notMore.value == true) return@observe
            if (it.first.isRefresh) {
                dataList.value = it
            }

            // A pending request is delivered only when both page numbers match, but it is
            // discarded after any one response.
            waitingRequestNotify?.also { notify ->
                if (currentPageNo == requestViewModel.currentPageNo) {
                    Log.e(preloadTag, "request response success... $currentPageNo")
                    notify.notify(it)
                }
                waitingRequestNotify = null
            }

            // For example, with this model on page 2 and the wrapped one on page 3, the response
            // is cached under key 3 for the next loadMore.
            if (currentPageNo < requestViewModel.currentPageNo) {
                Log.e(preloadTag, "catch success --> 第 ${requestViewModel.currentPageNo} 页")
                catchPageNo4Data[requestViewModel.currentPageNo] = it.second
            }

            // Equal page numbers mean the user is waiting on this page, so the following page is
            // requested at once.
            if (currentPageNo == requestViewModel.currentPageNo) {
                notifyRequest()
            }
        }
        requestViewModel.loadingStatus.observe(lifecycleOwner) {
            if (this.currentPageNo == requestViewModel.currentPageNo) {
                loadingStatus.value = it
            }
        }
        requestViewModel.notMore.observe(lifecycleOwner) {
            if (this.currentPageNo == requestViewModel.currentPageNo) {
                notMore.value = it
            }
        }
        requestViewModel.loadFinished.observe(lifecycleOwner) {
            loadFinished.postValue(it)
        }
        requestViewModel.error.observe(lifecycleOwner) {
            Log.e(preloadTag, "请求失败... pageNumber:$currentPageNo dataViewModel_PageNo:${requestViewModel.currentPageNo} waiting_PageNo:${waitingRequestNotify?.notifyPageNo}")
            waitingRequestNotify?.apply {
                if (requestViewModel.currentPageNo <= this.notifyPageNo) {
                    waitingRequestNotify = null
                }
            }

            // The numbers differ by one, for example 3 against 2, only after this model's loadMore
            // has stepped ahead of the wrapped one. The page then rolls back to 2, so the next
            // loadMore asks for 3 again.
            if (currentPageNo == requestViewModel.currentPageNo + 1) {
                error.value = it
                if (!isRefresh()) {
                    currentPageNo -= 1 // loadMore 失败时 还原页码
                }
            }
        }
    }

    override fun initializedPlayIndex(): Int = requestViewModel.initializedPlayIndex()

    override val isAutoPlayNext: Boolean get() = requestViewModel.isAutoPlayNext

    override val isLoadMoreEnable: Boolean get() = requestViewModel.isLoadMoreEnable

    override val isRefreshEnable: Boolean get() = requestViewModel.isRefreshEnable

    private fun notifyRequest() {
        requestViewModel.loadMore()
        // Records the wrapped model's page number as it reads after loadMore returns. The
        // observers and loadMore compare against this value.
        waitingRequestNotify = NotifyRequest(requestViewModel.currentPageNo) {
            dataList.value = it
        }

    }

    override fun loadMore() {
        currentPageNo++
        Log.e(preloadTag, "loadMore  第 $currentPageNo 页数据...")

        // An empty cached list counts as a miss and falls through to the request path.
        val catchDataList = catchPageNo4Data[currentPageNo]
        if (!catchDataList.isNullOrEmpty()) {

            waitingRequestNotify = null
            dataList.value = Pair(DysDataLoadState.Append, catchDataList)
            catchPageNo4Data.remove(currentPageNo)

            notifyRequest()

            Log.e(preloadTag, "loadMore use catch...第 $currentPageNo 页")
            Log.e(preloadTag, "catch new page... 第 ${requestViewModel.currentPageNo} 页")
        } else {
            if (currentPageNo == requestViewModel.currentPageNo && requestViewModel.notMore.value == true) {
                //已没有更多数据
                notMore.value = true
                Log.e(preloadTag, "not more... $currentPageNo")
                return
            }
            // A request for this page is already in flight, and the dataList observer will deliver
            // its response.
            if (waitingRequestNotify?.notifyPageNo == currentPageNo) {
                Log.e(preloadTag, "waiting request...$currentPageNo")
                return
            }

            notifyRequest()
            Log.e(preloadTag, "create new request... $currentPageNo / ${requestViewModel.currentPageNo}")
        }
    }

    inner class NotifyRequest(
            val notifyPageNo: Int,
            var notify: (Pair<DysDataLoadState, List<T>?>) -> Unit
    )

    /**
     * Drops cached pages and the pending request before the wrapped model reloads.
     */
    override fun refresh() {
        currentPageNo = 1
        Log.e(preloadTag, "refresh... $currentPageNo")
        catchPageNo4Data.clear()
        waitingRequestNotify = null
        requestViewModel.refresh()
    }

    override fun onPageReadEnd(context: Context) {
        super.onPageReadEnd(context)
    }

    override fun release() {
        requestViewModel.release()
    }
}
