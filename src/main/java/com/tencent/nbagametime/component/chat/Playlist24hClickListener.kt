/*
 * Handles a tap on the 24-hour playlist entry, and does nothing while the live player is playing.
 * Otherwise it reports a button click and asks the view model to select the 24-hour bar. It passes
 * the loading animation view and a no-op callback for the program list. The tapped program itself
 * is not used.
 */
package com.tencent.nbagametime.component.chat

import com.airbnb.lottie.LottieAnimationView
import com.midavel.apiservice.bean.aichat.AILiveProgram
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R

class Playlist24hClickListener(private val activity: AIChatActivity) : (AILiveProgram?) -> Unit {
    override fun invoke(program: AILiveProgram?) {
        if (activity.livePlayer?.player?.isPlaying() == true) {
            return
        }
        val event = ReportEvent.ButtonClickEvent().apply {
            current_page = "page_aiBistro"
            button_name = "playlist_24h"
        }
        DataTreatingManager.reportEvent(event)
        activity.viewModel?.selectBar24h(
            activity.findViewById<LottieAnimationView>(R.id.loading_lottie_bg),
            true,
            NoOpProgramListCallbackUnit
        )
    }
}
