/*
 * Contract for a pager view model: it publishes items with their load state, a loading status and
 * errors as LiveData, and by default disables refresh, load-more and auto-play-next and starts at
 * index 0. refresh only resets the latest exposure position.
 */
package com.midavel.video_player_ui.protocol

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.midavel.data_treating.protocol.ListExposurePositionBindAble

interface IDYSPagerViewModel<T> : ListExposurePositionBindAble, IDYSPagerDataHandle {
    val dataList: MutableLiveData<Pair<DysDataLoadState, List<T>?>>
    val loadingStatus: MutableLiveData<Int>
    fun refresh()  {
        resetLatestExposurePosition()
    }
    fun loadMore() {}
    fun release(){}
    val isRefreshEnable: Boolean get() =  false
    val isLoadMoreEnable: Boolean get() =  false
    val isAutoPlayNext : Boolean get() = false
    val error : MutableLiveData<Exception>

    fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {
    }

    fun initializedPlayIndex() : Int {
        return 0
    }
}
