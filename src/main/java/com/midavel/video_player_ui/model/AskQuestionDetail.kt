/*
 * One suggested question, with a fallback prompt and an optional link.
 */
package com.midavel.video_player_ui.model

data class AskQuestionDetail(
    val question: String? = null,
    val prompt: String? = null,
    val url: String? = null,
)
