/*
 * Loads the followed-team ids and the month's game days for the schedule tabs and passes the
 * results to the attached view. loadFollowedTeams collects the ids into teamIds and then calls
 * loadSchedule, which sends those ids along with the dates. Both subscriptions are disposed in
 * detachView.
 */
package com.tencent.nbagametime.component.game.schedule

import com.midavel.account.bean.UserAttentionItem
import com.midavel.account.manager.UserAttentionManager
import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.nbasdk.NbaSdkDataProvider
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.AppConfig
import io.reactivex.disposables.Disposable

class MatchScheduleTaPresenter : RxPresenter<MatchScheduleTabView>() {

    private var followDisposable: Disposable? = null
    private var dateDisposable: Disposable? = null
    /**
     * Holds the followed-team ids separated by commas, and stays empty until loadFollowedTeams
     * succeeds or setTeamIds is called.
     */
    private var teamIds: String = ""

    fun setTeamIds(ids: String) {
        teamIds = ids
    }

    fun getTeamIds(): String = teamIds

    fun loadFollowedTeams() {
        followDisposable = UserAttentionManager.fetchTeamAttention().subscribe({ t: List<UserAttentionItem> ->
            val ids = StringBuilder()
            // For follow ids 5 and 9, this builds "5,9," with the trailing comma kept.
            t.forEach { item ->
                ids.append("${item.follow_id},")
            }
            setTeamIds(ids.toString())
            loadSchedule()
        }, {
            ToastUtils.showToast("关注数据获取失败")
            view?.showError()
        })
    }

    fun loadSchedule(date: String = "") {
        view?.showProgress()

        // 未传日期时使用配置中的日期
        val matDate = if (date.isEmpty()) AppConfig.currentDay else date
        // Any earlier date request is disposed first, so only the newest one can update the view.
        dateDisposable?.dispose()
        dateDisposable = NbaSdkDataProvider.fetchLeagueGameDayInMonth(
            AppConfig.currentDay,
            matDate, teamIds
        )
            .subscribe({
                view?.showMonthData(it)
                view?.hideProgress()
            }, {
                view?.hideProgress()
                view?.showError()
                it.printStackTrace()
            })
    }

    override fun detachView() {
        super.detachView()
        followDisposable?.dispose()
        dateDisposable?.dispose()
    }

}
