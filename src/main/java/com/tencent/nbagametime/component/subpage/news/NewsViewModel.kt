/*
 * Loads the tab list through AppConfig.getLastTabList and exposes it with a load state as
 * LiveData. The state starts as PROGRESS and becomes CONTENT or ERROR.
 */
package com.tencent.nbagametime.component.subpage.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.App
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.utils.TabBean

class NewsViewModel : ViewModel() {
    val loadState: MutableLiveData<Int> = MutableLiveData(LoadStatus.PROGRESS)
    val data: MutableLiveData<List<TabBean>> = MutableLiveData()

    fun load() {
        // If App.instance is null, the !! throws. The callbacks assign LiveData.value, which must
        // run on the main thread.
        AppConfig.getLastTabList(App.instance!!, object : AppConfig.CallBack<List<TabBean>> {
            override fun onGet(tabList: List<TabBean>) {
                // An empty tab list gets the same ERROR state as a failure, and data keeps its old
                // value.
                if (tabList.isEmpty()) {
                    loadState.value = LoadStatus.ERROR
                } else {
                    loadState.value = LoadStatus.CONTENT
                    data.value = tabList
                }
            }

            // A failure leaves data unchanged, so observers keep the tabs from the last successful
            // load.
            override fun onFailed(e: Throwable) {
                loadState.value = LoadStatus.ERROR
            }
        })
    }
}
