/*
 * Wraps another page view model so that it fetches pages ahead of what is shown. Each page the
 * wrapped model returns beyond this model's currentPageNo is stored in a map, and loadMore serves
 * it from there and starts the next fetch. Loading, not-more and error signals are forwarded only
 * when both models refer to the same page. waitingRequestNotify tracks the single outstanding
 * fetch that the shown page is waiting on. refresh resets both models to page one.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.catchViewModel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.midavel.base.protocol.BaseMixPageViewModel

/**
 * 多次缓存请求的 viewModel
 */
class CatchMultipleRequestViewModel(
    val requestViewModel: BaseMixPageViewModel,
    val lifecycleOwner: LifecycleOwner
) :
    BaseMixPageViewModel() {

    // <第几页请求的数据,数据>
    private val catchPageNo4Data = mutableMapOf<Int, List<Any>>()
    val preloadTag = "pr_cache#"
    /**
     * The fetch whose page number this model is waiting for; null when nothing is awaited.
     */
    var waitingRequestNotify: NotifyRequest? = null

    init {

        requestViewModel.dataList.observe(lifecycleOwner) {
            // Data that arrives while the wrapped model reports no more pages is dropped, so it is
            // neither forwarded nor cached.
            if (requestViewModel.isNotMore()) {
                return@observe
            }
            if (it.second) {
                dataList.value = it
            }
            // A pending waiter is always cleared, but it delivers data only if the shown page has
            // caught up with the fetched one.
            waitingRequestNotify?.let { notify ->
                if (currentPageNo == requestViewModel.currentPageNo) {
                    Log.e(preloadTag, "request response success... ${currentPageNo}")
                    notify.notify(it)
                }
                waitingRequestNotify = null
            }
            // Example: page 1 is shown and page 2 arrives, so 1 < 2 and page 2 is cached for the
            // next loadMore.
            if (currentPageNo < requestViewModel.currentPageNo) {
                Log.e(preloadTag, "catch success --> 第 ${requestViewModel.currentPageNo} 页")
                catchPageNo4Data[requestViewModel.currentPageNo] = it.first
            }
            // The fetched page is now the shown one, so the next page is requested ahead of time.
            if (!requestViewModel.isNotMore() && currentPageNo == requestViewModel.currentPageNo) {
                notifyRequest()
            }
        }

        // A page fetched ahead must not show a spinner or end-of-list state for the visible page.
        requestViewModel.loadingStatus.observe(lifecycleOwner) {
            if (currentPageNo == requestViewModel.currentPageNo) {
                loadingStatus.value = it
            }
        }

        requestViewModel.notMore.observe(lifecycleOwner) {
            if (currentPageNo == requestViewModel.currentPageNo) {
                notMore.value = it
            }
        }

        requestViewModel.loadFinished.observe(lifecycleOwner) {
            loadFinished.postValue(it)
        }

        requestViewModel.error.observe(lifecycleOwner) {
            Log.e(
                preloadTag,
                "请求失败... currentPageNo:${currentPageNo} dataViewModel_PageNo:" +
                        "${requestViewModel.currentPageNo} " +
                        "waiting_PageNo:${waitingRequestNotify?.notifyPageNo}"
            )
            waitingRequestNotify?.let { wait ->
                if (requestViewModel.currentPageNo <= wait.notifyPageNo) {
                    waitingRequestNotify = null
                }
            }
            // This model is one page ahead, so the error belongs to the shown page. Stepping back
            // one page makes the next loadMore increment to the same number and retry it.
            if (currentPageNo == requestViewModel.currentPageNo + 1) {
                error.value = it
                if (!isRefresh()) {
                    currentPageNo--
                }
            }
        }
    }

    /**
     * Clearing the cache and waiter first stops pages from a previous list from being served after
     * the reset.
     */
    override fun refresh(showProgress: Boolean) {
        currentPageNo = 1
        Log.e(preloadTag, "refresh... $currentPageNo")
        catchPageNo4Data.clear()
        waitingRequestNotify = null
        requestViewModel.refresh(showProgress)
    }

    override fun loadMore() {
        currentPageNo++
        Log.e(preloadTag, "loadMore 第 $currentPageNo 页数据...")
        // A cached page is emitted with a false flag and removed so it is used once. The page
        // after it is then requested ahead.
        catchPageNo4Data[currentPageNo]?.let {
            if (it.isNotEmpty()) {
                waitingRequestNotify = null
                dataList.value = Pair(it, false)
                catchPageNo4Data.remove(currentPageNo)
                notifyRequest()
                Log.e(preloadTag, "loadMore use catch... $currentPageNo")
                Log.e(
                    preloadTag,
                    "catch new page... ${requestViewModel.currentPageNo}"
                )
                return
            }
        }
        if (currentPageNo == requestViewModel.currentPageNo && requestViewModel.isNotMore()) {
            notMore.value = true
            Log.e(preloadTag, "not more ... $currentPageNo")
            return
        }
        // A fetch for this page is already in flight, and its response will reach dataList through
        // the waiter.
        if (waitingRequestNotify?.notifyPageNo == currentPageNo) {
            Log.e(preloadTag, "waiting request...${currentPageNo}")
            return
        }
        notifyRequest()
        Log.e(
            preloadTag,
            "create new request... $currentPageNo / ${requestViewModel.currentPageNo}"
        )
    }

    private fun notifyRequest() {
        requestViewModel.loadMore()
        // Records the page number the wrapped model reports after loadMore as the awaited page;
        // its data is passed to dataList unchanged.
        waitingRequestNotify = NotifyRequest(requestViewModel.currentPageNo) {
            dataList.value = it
        }
    }
}
