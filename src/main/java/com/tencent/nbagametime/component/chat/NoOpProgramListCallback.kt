package com.tencent.nbagametime.component.chat

import com.midavel.apiservice.bean.aichat.AILiveProgram

typealias NoOpProgramListCallback = (List<AILiveProgram>?) -> Unit

/**
 * Ignores the returned program list, for when reloading the 24h bar needs no follow-up.
 */
val NoOpProgramListCallbackUnit: NoOpProgramListCallback = { _ -> }
