/*
 * Exposes an integer load status as LiveData that observers can watch.
 */
package com.midavel.base.protocol

import androidx.lifecycle.MutableLiveData

interface VMPageLoadStatusProvider {

    /**
     * 数据加载状态提供者
     */
    var loadingStatus : MutableLiveData<Int>
}
