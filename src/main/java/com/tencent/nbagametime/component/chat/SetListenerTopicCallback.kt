/*
 * Handles a topic click by selecting that topic on the view model with the loading animation view,
 * then dismisses the dialog; it does not call bistroHeart.
 */
package com.tencent.nbagametime.component.chat

import com.airbnb.lottie.LottieAnimationView
import com.tencent.nbagametime.R

class SetListenerTopicCallback(private val activity: AIChatActivity) :
    AITopicCallback {
    override fun onClickBack(topicId: Long) {
        activity.viewModel?.selectBarTopic(
            topicId,
            true,
            activity.findViewById<LottieAnimationView>(R.id.loading_lottie_bg)
        )
        activity.dialog?.dismiss()
    }
}
