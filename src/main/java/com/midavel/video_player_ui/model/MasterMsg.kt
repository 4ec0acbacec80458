/*
 * Data class extending AIChatV4 that holds one mutable, nullable ContentMsg, null by default.
 */
package com.midavel.video_player_ui.model

import com.midavel.apiservice.bean.aichat.ContentMsg

data class MasterMsg(var contentMsg: ContentMsg? = null):AIChatV4()
