/*
 * Drives the team detail header. requestTeamInfo starts an attention-status check and a standings
 * request side by side, and each one pushes its result to the view when it arrives.
 * doTeamAttention changes the attention state through UserAttentionManager. Each Rx subscription
 * is kept in a field, so it can be disposed by its own callback or in onDestroy. The standings
 * call uses a plain callback and is not tracked.
 */
package com.tencent.nbagametime.component.team.teamDetail

import android.text.TextUtils
import com.midavel.account.manager.AccountBusinessError
import com.midavel.account.manager.AttentionType
import com.midavel.account.manager.UserAttentionManager
import com.midavel.base.mvp.rx.RxPresenter
import com.midavel.nbasdk.NbaSdkHelper
import com.midavel.nbasdk.bean.TeamDetails
import com.midavel.sib.models.TeamStanding
import com.midavel.sib.network.Response
import com.midavel.sib.network.ResponseCallback
import com.midavel.sib.network.SibError
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable

class TeamHomeDetailPresenter: RxPresenter<TeamHomeDetailView>() {

    /**
     * Kept so the subscription can dispose itself once it emits or fails, and so onDestroy can
     * cancel it while it is still running.
     */
    private var checkTeamAttention: Disposable? = null
    private var sendTeamCare: Disposable? = null

    private fun checkTeamAttention(teamId: String) {
        checkTeamAttention = UserAttentionManager.teamIsAttention(teamId).subscribe({
            view?.updateTeamAttentionStatus(it)
            checkTeamAttention?.dispose()
        }, {
            // Any error from the status check is shown as "not attended" rather than as an error
            // state.
            view?.updateTeamAttentionStatus(false)
            checkTeamAttention?.dispose()
        })
    }

    fun doTeamAttention(teamId: String, type: String) {
        // The current attention list is fetched first, and only then does flatMap issue the
        // change. If teamId is not numeric, toInt() throws inside the mapper, and Rx routes that
        // to the error branch below.
        sendTeamCare = UserAttentionManager.fetchTeamAttention().flatMap {
            UserAttentionManager.changeAttention(type, teamId.toInt(), AttentionType.Team)
        }.subscribe({
            // The flag is true for any type other than "2", so type "1" reports true.
            view?.onTeamAttentionChange(type != "2")
            sendTeamCare?.dispose()
        }, {
            // An over-limit error opens a hint dialog instead of a toast. Other errors pick one of
            // two toasts, depending on whether type equals "1".
            if (it is AccountBusinessError.AttentionOverLimit) {
                view?.showHintDiaLog()
            } else {
                if (TextUtils.equals(type, "1")) {
                    ToastUtils.showToast("关注失败,请稍后重试")
                } else {
                    ToastUtils.showToast("取消关注失败,请稍后重试")
                }
            }
            sendTeamCare?.dispose()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        checkTeamAttention?.dispose()
        sendTeamCare?.dispose()
    }

    fun requestTeamInfo(teamId: String, teamCode: String) {
        checkTeamAttention(teamId)
        NbaSdkHelper.getNetwork().getTeamStandings(teamId, teamCode, object :
            ResponseCallback<TeamStanding> {
            override fun onError(e: SibError?) {
                view?.showError()
            }

            override fun onSuccess(response: Response<TeamStanding?>) {
                // Null data returns silently, with no view update and no error shown.
                val standing: TeamStanding = response.data?:return
                val details = TeamDetails(standing)
                view?.updateView(details)
                view?.updateTabView()
            }
        })
    }
}
