/*
 * View contract for the reward list screen; updateView and showErrorToast default to no-ops, so
 * implementers override only what they use.
 */
package com.tencent.nbagametime.component.rewards

import com.midavel.account.bean.RewardInfo
import com.midavel.account.bean.RewardsBeanExtra
import com.midavel.base.mvp.IView

interface IRewardListActView : IView {
        fun updateView(items : List<RewardInfo>) {}
        fun updateTakeRewards(res : RewardsBeanExtra)
    fun showErrorToast(msg: String) {}

    fun removeItemView(success: Boolean, itemPosition: Int)

    fun setBtnClickable(clickable: Boolean)

}
