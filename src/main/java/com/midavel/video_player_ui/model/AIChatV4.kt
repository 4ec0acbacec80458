package com.midavel.video_player_ui.model

/**
 * AI Chat 使用的聊天消息实体
 *
 */
open class AIChatV4
