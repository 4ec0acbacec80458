/*
 * Ignores the given program list and calls bistroHeart on the activity's view model, doing nothing
 * when there is no view model.
 */
package com.tencent.nbagametime.component.chat

import com.midavel.apiservice.bean.aichat.AILiveProgram

class BindDataListCallback(private val activity: AIChatActivity) : (List<AILiveProgram>?) -> Unit {
    override fun invoke(programs: List<AILiveProgram>?) {
        activity.viewModel?.bistroHeart()
    }
}
