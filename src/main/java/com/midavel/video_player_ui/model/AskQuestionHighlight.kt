/*
 * Groups suggested question details under a player id and a stat type.
 */
package com.midavel.video_player_ui.model

data class AskQuestionHighlight(
    val playerId: String? = null,
    val statType: String? = null,
    val details: List<AskQuestionDetail> = emptyList(),
)
