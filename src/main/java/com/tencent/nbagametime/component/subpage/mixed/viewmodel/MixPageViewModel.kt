/*
 * Abstract base ViewModel that holds the load-status, list, no-more, error and finished LiveData
 * for a paged mixed page. It also tracks the local and remote totals and the current page number.
 * loadMore and refresh pass straight through to the VMPageAble defaults.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.nbagametime.base.VMLoadStatusAble
import com.tencent.nbagametime.base.VMPageAble

abstract class MixPageViewModel : ViewModel(), VMLoadStatusAble, VMPageAble {
    var localTotal = 0
    var remoteTotal = 0
    override var loadingStatus: MutableLiveData<Int> = MutableLiveData(2)
    override var dataList: MutableLiveData<Pair<List<Any>, Boolean>> = MutableLiveData()
    override var notMore: MutableLiveData<Boolean> = MutableLiveData(false)
    override var error: MutableLiveData<Throwable> = MutableLiveData()
    override var loadFinished: MutableLiveData<Unit> = MutableLiveData()
    var currentPageNo = 1

    /**
     * Reports no more data only when something has loaded and the local count has reached the
     * remote total. For example, 20 local against 20 remote gives true, while 0 local gives false
     * whatever the remote total.
     */
    open fun isNotMore(): Boolean {
        return if (localTotal == 0) {
            false
        } else localTotal >= remoteTotal
    }


    override fun loadMore() {
        super<VMPageAble>.loadMore()
    }

    override fun refresh(immediate: Boolean) {
        super<VMPageAble>.refresh(immediate)
    }


    /**
     * Page 1 counts as a refresh, so subclasses must set currentPageNo back to 1 before reloading.
     */
    fun isRefresh(): Boolean {
        return currentPageNo == 1
    }

}
