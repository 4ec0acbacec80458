/*
 * Requests the tab list through AppConfig and passes it to the attached view, or shows the empty
 * state when the list has no entries.
 */
package com.tencent.nbagametime.component.subpage.video

import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.utils.TabBean

class VideoPresenter : RxPresenter<IVideoView>() {


    /**
     * 加载tab信息
     */
    fun loadTabs() {

        AppConfig.requestTabs(Utils.getContext(), object : AppConfig.CallBack<List<TabBean>> {
            override fun onSuccess(data: List<TabBean>) {
                if (ListUtil.isEmpty(data)) {
                    // view is nullable, so nothing is shown if no view is attached when the
                    // callback arrives.
                    view?.showEmpty()
                    return
                }
                view?.showTabs(data)
            }
        })
    }

}
