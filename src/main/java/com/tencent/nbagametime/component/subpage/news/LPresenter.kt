/*
 * Fetches the tab list through AppConfig.fetchTabs using the application instance and passes it to
 * the attached view. An empty list shows the error state instead; load simply delegates to
 * loadTabs.
 */
package com.tencent.nbagametime.component.subpage.news

import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.App
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.utils.TabBean

class LPresenter : RxPresenter<LView>() {
    fun load() {
        loadTabs()
    }

    fun loadTabs() {
        AppConfig.fetchTabs(App.getInstance()!!, object : AppConfig.CallBack<List<TabBean>> {
            override fun onResult(data: List<TabBean>) {
                if (data.isEmpty()) {
                    view?.showError()
                    return
                }
                view?.showTabs(data)
            }
        })
    }
}
