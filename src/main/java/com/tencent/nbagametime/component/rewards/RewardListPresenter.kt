/*
 * Fetches the user's rewards and deletes them, keeping rewardList as a local copy of what the view
 * shows. getRewardsList checks connectivity, then fetches by status. removeOverRewardsAt deletes
 * records and then either clears the whole list or removes one position. onDestroy disposes both
 * subscriptions.
 */
package com.tencent.nbagametime.component.rewards

import com.midavel.account.bean.RewardInfo
import com.midavel.account.manager.AccountEditManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import io.reactivex.disposables.Disposable

class RewardListPresenter : RxPresenter<IRewardListActView>(){

    var subscribe: Disposable? = null
    /**
     * Indices must match the view's positions, because removeOverRewardsAt removes by position.
     */
    private val rewardList = mutableListOf<RewardInfo>()
    private var removeRewards: Disposable? = null

    fun getRewardsList(isOverReward: Boolean) {
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) view?.showError()
        else {
            // True requests status 1, false requests status 0.
            rewardsList(if (isOverReward) 1 else 0)
        }
    }

    //获取奖励列表
    private fun rewardsList(status: Int = 0) {
        // Disposing the previous fetch means only the newest response replaces rewardList.
        subscribe?.dispose()
        subscribe = AccountEditManager.fetchUserReward(status).subscribe({
            rewardList.clear()
            rewardList.addAll(it)
            if (rewardList.isEmpty()) view?.showEmpty()
            else view?.updateView(rewardList)
        }, {
            view?.showError()
        })
    }

    //移除奖励列表
    fun removeOverRewardsAt(recordIds: String, itemPosition: Int?) {
        removeRewards = AccountEditManager.deleteUserRewords(recordIds).subscribe({
            if (it) {
                // A null position clears the whole list and shows the empty state.
                if (itemPosition == null) {
                    rewardList.clear()
                    view?.updateView(rewardList)
                    view?.showEmpty()
                } else {
                    rewardList.removeAt(itemPosition)
                    view?.updateView(rewardList)
                }

            } else view?.showErrorToast("删除失败")
        },{
            view?.showErrorToast("删除失败")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
        removeRewards?.dispose()
    }

}
