/*
 * Describes a pager view model that exposes errors, loading status and the item list as
 * MutableLiveData. Most other members have empty, false, zero or null defaults, so an implementer
 * overrides only what it supports.
 */
package com.midavel.video_player_ui.protocol

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.bean.aichat.AIChatRole
import com.midavel.apiservice.bean.aichat.AIFeedBean

interface IAIPagerViewModel<T> {
     fun getError(): MutableLiveData<Exception>
     fun release() {}

     fun bindLifeCycle(lifecycleOwner: LifecycleOwner) {}
     fun getLoadingStatus(): MutableLiveData<Int>

     /**
      * Each value pairs a DysDataLoadState with an Int and the list of items.
      */
     fun getDataList(): MutableLiveData<Pair<DysDataLoadState, Pair<Int, List<T>>>>
     fun refresh() {}
     fun loadMore() {}
     fun isRefreshEnable(): Boolean = false

     fun initializedPlayIndex(): Int = 0
     fun isLoadMoreEnable(): Boolean = false
     fun isAutoPlayNext() = false
     fun refresh(position: Int, subType: String, list: List<AIFeedBean>?) {}
     /**
      * Returns null unless overridden, so callers must handle a missing role.
      */
     fun findRoleById(senderId: String): AIChatRole? {
          return null
     }
}
