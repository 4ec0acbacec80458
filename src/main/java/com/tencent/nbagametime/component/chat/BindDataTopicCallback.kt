/*
 * Handles a topic click by asking the view model to select that topic, passing true and the
 * loading animation view. It then dismisses the activity's dialog and calls bistroHeart.
 */
package com.tencent.nbagametime.component.chat

import com.airbnb.lottie.LottieAnimationView
import com.tencent.nbagametime.R

class BindDataTopicCallback(private val activity: AIChatActivity) : AITopicCallback {
    override fun onClickBack(topicId: Long) {
        activity.viewModel?.selectBarTopic(
            topicId,
            true,
            activity.findViewById<LottieAnimationView>(R.id.loading_lottie_bg)
        )
        activity.dialog?.dismiss()
        activity.viewModel?.bistroHeart()
    }
}
