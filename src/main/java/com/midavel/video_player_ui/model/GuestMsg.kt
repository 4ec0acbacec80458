/*
 * Chat message entry that wraps an optional ContentMsg, as a subtype of AIChatV4.
 */
package com.midavel.video_player_ui.model

import com.midavel.apiservice.bean.aichat.ContentMsg

data class GuestMsg(var contentMsg: ContentMsg? = null) : AIChatV4()
