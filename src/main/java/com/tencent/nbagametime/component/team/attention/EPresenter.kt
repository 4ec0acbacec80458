/*
 * Runs team follow and unfollow actions and loads team lists for an EView through
 * UserAttentionManager's Rx streams. After a successful follow or unfollow, doTeamAttention
 * reloads the user's followed teams with fetchUserAttentionTeam and then tells the view.
 * getAllTeam and filterFocusedTeam both pass their lists through buildDisplayAllTeamList, which
 * groups teams into two conference sections, each led by a header item. doTeamAttention ignores a
 * call while its last request is still live, while the fetch methods dispose their earlier
 * subscription before starting a new one.
 */
package com.tencent.nbagametime.component.team.attention

import com.midavel.account.bean.TeamItem
import com.midavel.account.manager.AccountBusinessError
import com.midavel.account.manager.AttentionType
import com.midavel.account.manager.UserAttentionManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.Items

class EPresenter : RxPresenter<EView>() {

    /**
     * An attentionHandleType of "2" unfollows and any other value follows. teamId must be numeric,
     * because toInt() throws before anything is subscribed.
     */
    fun doTeamAttention(teamId: String, attentionHandleType: String) {
        if (disposable != null && !disposable!!.isDisposed) return
        disposable = (if (attentionHandleType == "2") UserAttentionManager.unAttentionTeam(teamId.toInt())
                else UserAttentionManager.attentionTeam(teamId.toInt()))
                .subscribe({
                    // The followed-team list is reloaded so the view matches the new follow state.
                    fetchUserAttentionTeam()
                    view?.onHandleAttentionTeamFinish(teamId, attentionHandleType)
                    if (attentionHandleType == "2") {
                        ToastUtils.show("取消成功")
                    } else {
                        ToastUtils.show("关注成功")
                    }
                    // Disposing here marks the request as finished, so the guard at the top lets
                    // the next call through.
                    disposable?.dispose()
                }, {
                    // An AccountBusinessError shows its own text, and any other error shows a
                    // generic failure toast.
                    when (it) {
                        is AccountBusinessError -> {
                            ToastUtils.show(it.toString())
                        }
                        else -> {
                            ToastUtils.show("关注失败")
                        }
                    }
                    disposable?.dispose()
                })
    }

    private var allSubscribe: Disposable? = null


    private var subscribe: Disposable? = null
    /**
     * On error the view gets an empty Items, so it clears instead of keeping stale teams.
     */
    fun fetchUserAttentionTeam() {
        // Only the latest fetch can reach the view, because the earlier one is disposed first.
        subscribe?.dispose()
        subscribe = UserAttentionManager.fetchTeamAttention()
                .subscribe({
                    val items = Items(it)
                    view?.updateUserTeams(items)
                    subscribe?.dispose()
                }, {
                    ToastUtils.show("关注数据获取失败")
                    view?.updateUserTeams(Items())
                    subscribe?.dispose()
                })
    }

    var disposable: Disposable? = null

    /**
     * The focusedTeams stream goes through the same sectioning as getAllTeam, and an error
     * switches the view to its error state.
     */
    fun filterFocusedTeam() {
        UserAttentionManager.focusedTeams
                .subscribe({
                    val items = Items()
                    val list = buildDisplayAllTeamList(it)
                    items.addAll(list)
                    view?.updateView(items)
                }) {
                    ToastUtils.show("刷新关注失败")
                    view?.showError()
                }
    }

    fun getAllTeam() {
        allSubscribe?.dispose()
        allSubscribe = UserAttentionManager.getAllTeams()
                .map { buildDisplayAllTeamList(it) }
                .subscribe({
                    val items = Items()
                    items.addAll(it)
                    view?.updateView(items)
                    allSubscribe?.dispose()
                }, {
                    view?.showError()
                    allSubscribe?.dispose()
                })
    }

    /**
     * For input [E1, W1, E2] the result is [eastern header, E1, E2, western header, W1]. Teams
     * whose teamGroup is neither "Eastern" nor "Western" are dropped. Header items are
     * TeamItem(null) with only header set.
     */
    private fun buildDisplayAllTeamList(list: List<TeamItem>): ArrayList<TeamItem> {
        val easternTeams = list.filter { it.teamGroup == "Eastern" }
        val westernteams = list.filter { it.teamGroup == "Western" }
        val result = ArrayList<TeamItem>()
        result.add(TeamItem(null).apply {
            this.header = "东部联盟"
        })
        result.addAll(easternTeams)
        result.add(TeamItem(null).apply {
            this.header = "西部联盟"
        })
        result.addAll(westernteams)
        // every item points at the position of the header of its section
        var sectionFirstPosition = 0
        // With two eastern teams and one western team, positions 0–2 get 0 and positions 3–4 get
        // 3, because only items with a non-empty header move the marker.
        for ((position, item) in result.withIndex()) {
            if (item.header.isNotEmpty()) sectionFirstPosition = position
            item.sectionFirstPosition = sectionFirstPosition
        }
        return result
    }


}
