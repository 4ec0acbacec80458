/*
 * Click handler that opens UserRewardActivity using the context of the clicked view.
 */
package com.tencent.nbagametime.component.me

import android.view.View
import com.tencent.nbagametime.component.rewards.UserRewardActivity

object UserRewardClickAction : (View) -> Unit {
    override fun invoke(it: View) {
        UserRewardActivity.start(it.context)
    }
}
