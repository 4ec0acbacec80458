/*
 * Base paging view model that exposes load state, page data, end-of-list, error and finish signals
 * as live data, along with a page number and totals.
 */
package com.midavel.base.protocol

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseMixPageViewModel : ViewModel(), VMPageLoadStatusProvider, VMPageLoadAble {


    override var loadingStatus: MutableLiveData<Int> = MutableLiveData<Int>(LoadStatus.CONTENT)
    override var dataList: MutableLiveData<Pair<List<Any>, Boolean>> = MutableLiveData()
    override var notMore: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    override var error: MutableLiveData<Throwable> = MutableLiveData()
    override var loadFinished: MutableLiveData<Unit> = MutableLiveData<Unit>()

    var currentPageNo = 1

    var localTotal: Int = 0
    var remoteTotal: Int = 0

    open fun isNotMore(): Boolean {
        // Requires a nonzero local count: a local total of 20 with a remote total of 20 gives
        // true, while a local total of 0 always reads as more pages available.
        return localTotal != 0 && localTotal >= remoteTotal
    }

    fun isRefresh(): Boolean {
        return currentPageNo == 1
    }


}
