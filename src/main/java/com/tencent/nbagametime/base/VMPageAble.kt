/*
 * Defines what a paging view model offers: refresh and loadMore do nothing by default, plus
 * LiveData slots for the data list, errors, load completion and the end of the list.
 */
package com.tencent.nbagametime.base

import androidx.lifecycle.MutableLiveData
import kotlin.Pair
import kotlin.Unit

interface VMPageAble {
    fun refresh(isLogin: Boolean = true) {}

    fun loadMore() {}

    var dataList: MutableLiveData<Pair<List<Any>, Boolean>>
    var error: MutableLiveData<Throwable>
    var loadFinished: MutableLiveData<Unit>
    var notMore: MutableLiveData<Boolean>
}
