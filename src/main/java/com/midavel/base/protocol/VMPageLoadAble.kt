package com.midavel.base.protocol

import androidx.lifecycle.MutableLiveData

/**
 * refresh and loadMore default to no-ops, so a view model that does not page can leave them out.
 */
interface VMPageLoadAble {

    var error: MutableLiveData<Throwable>
    // 是否已经加载完所有数据
    var notMore: MutableLiveData<Boolean>

    var dataList: MutableLiveData<Pair<List<Any>, Boolean>>

    var loadFinished: MutableLiveData<Unit>

    /**
     * refresh data
     * @param showProgress show full page progress
     */
    fun refresh(showProgress: Boolean = true) {

    }

    /**
     * loading more
     */
    fun loadMore() {

    }


}
