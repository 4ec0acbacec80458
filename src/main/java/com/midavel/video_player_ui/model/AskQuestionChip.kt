package com.midavel.video_player_ui.model

/**
 * One suggested question under the player: the text shown on the chip and the page it opens
 * ("" when it opens none).
 */
data class AskQuestionChip(
    val text: String,
    val url: String
)
