/*
 * Loads the logged-in user's followed teams and picks which page the FView shows. sendRequest does
 * nothing without a login, disposes any earlier fetch, and maps a null or empty result to the
 * empty page. With needCompareData it checks the result against oldAttentionTeams and calls
 * onDataSame when nothing changed. oldAttentionTeams is refreshed only on that compare path.
 */
package com.tencent.nbagametime.component.team.attention

import com.midavel.account.bean.UserAttentionItem
import com.midavel.account.manager.UserAttentionManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.manager.login.LoginManager

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.Items

class FPresenter : RxPresenter<FView>() {

    fun sendRequest(needCompareData: Boolean = false) {
        if (!LoginManager.isUserLogin()) return
        fetchsubscribe?.dispose()
        fetchsubscribe = UserAttentionManager.fetchTeamAttention()
                .subscribe({
                    when {
                        it == null || it.isEmpty() -> {
                            // 空页面
                            view?.showEmpty()
                        }
                        // Compare mode pushes data only when it differs, and the list it pushed
                        // becomes the new baseline.
                        needCompareData -> {
                            if (isNeedUpdate(it)) {
                                view?.updateView(Items(it))
                                oldAttentionTeams.clear()
                                oldAttentionTeams.addAll(it)
                            } else {
                                view?.onDataSame()
                            }
                        }
                        else -> {
                            // Without compare mode the view is always refreshed, and the baseline
                            // is left as it is.
                            view?.updateView(Items(it))
                        }
                    }
                }, {
                    ToastUtils.show("关注数据获取失败")
                    view?.showError()
                })
    }

    var oldAttentionTeams: ArrayList<UserAttentionItem> = ArrayList()
    var fetchsubscribe: Disposable? = null

    /**
     * The comparison is by position, so old follow_ids [1, 2] against new [2, 1] count as changed.
     * The size check runs first, which keeps the index loop within both lists.
     */
    private fun isNeedUpdate(newAttentionTeams: List<UserAttentionItem>): Boolean {
        return if (newAttentionTeams.size != oldAttentionTeams.size) {
            true
        } else {
            val newFollowIds = newAttentionTeams.map { it.follow_id }
            val oldFollowIds = oldAttentionTeams.map { it.follow_id }
            for (index in newFollowIds.indices) {
                if (newFollowIds[index] != oldFollowIds[index]) {
                    return true
                }
            }
            false
        }
    }

}
