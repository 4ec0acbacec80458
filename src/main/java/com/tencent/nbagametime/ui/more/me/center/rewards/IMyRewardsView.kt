/*
 * Callbacks through which a presenter pushes reward lists, extra reward data, removal results and
 * delete failures to a screen, which implements them to update its list.
 */
package com.tencent.nbagametime.ui.more.me.center.rewards

import com.jalmetec.library.mvp.IView
import com.tencent.nbagametime.model.RewardsBean
import com.tencent.nbagametime.model.RewardsBeanExtra

interface IMyRewardsView : IView {
    fun onRewardsRemoved(isClear: Boolean, position: Int)
    fun onRefreshDone(isOverRewards: Boolean)
    fun showDeleteFailure(position: Int)
    fun showRewards(rewards: List<RewardsBean>?)
    fun showRewardsExtra(extra: RewardsBeanExtra?)
}
