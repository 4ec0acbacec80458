/*
 * Ask-question reply with suggested details, per-player highlights and an optional key player.
 */
package com.midavel.video_player_ui.model

data class AskQuestionResponseData(
    val details: List<AskQuestionDetail> = emptyList(),
    val highlights: List<AskQuestionHighlight> = emptyList(),
    val keyPlayer: AskQuestionDetail? = null,
)
