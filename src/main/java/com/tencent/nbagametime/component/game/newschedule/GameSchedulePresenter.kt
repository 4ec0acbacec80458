/*
 * Fetches the user's followed teams and joins their follow_id values into requestTeamID, which is
 * passed to the view; each request disposes the previous subscription, and onDestroy disposes the
 * last one.
 */
package com.tencent.nbagametime.component.game.newschedule

import com.midavel.account.manager.UserAttentionManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable

class GameSchedulePresenter : RxPresenter<GameScheduleView>() {

    private var fetchTeamAttention: Disposable? = null
    var requestTeamID: String = ""

    override fun onDestroy() {
        super.onDestroy()
        fetchTeamAttention?.dispose()
    }

    //获取球队关注信息
    fun requestTeamIds() {
        fetchTeamAttention?.dispose()
        fetchTeamAttention = UserAttentionManager.fetchTeamAttention()
            .subscribe({ teams ->
                val requestIds = StringBuilder()
                teams.forEach { item ->
                    requestIds.append(item.follow_id + ",")
                }
                requestTeamID = requestIds.toString()
                // Every id gets a trailing comma, so ids 7 and 9 give "7,9,". An empty team list
                // leaves the string empty, and then the view is not called.
                if (requestTeamID.isNotEmpty()) {
                    view?.onFetchTeamId(requestTeamID)
                }
            }, { e ->
                ToastUtils.show("关注数据获取失败")
                view?.showError()
            })
    }
}
