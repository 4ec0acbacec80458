/*
 * Turns ask-question response details into chips for display. A chip's text is the trimmed
 * question, or the trimmed prompt when the question is blank. Its link is cut out of the raw url
 * field and gets resizableWebMode=full added through Android's Uri builder.
 */
package com.midavel.video_player_ui.model

import android.net.Uri

private const val RESIZABLE_WEB_MODE = "resizableWebMode"

private const val RESIZABLE_WEB_MODE_FULL = "full"

internal fun AskQuestionDetail.displayText(): String {
    val question = question?.trim().orEmpty()
    if (question.isNotEmpty()) return question
    return prompt?.trim().orEmpty()
}

internal fun AskQuestionDetail.sanitizedUrl(): String {
    val rawUrl = url?.trim().orEmpty()
    if (rawUrl.isEmpty()) return ""

    // Strip surrounding backticks, then keep only the http(s) URL up to the
    // first backtick or whitespace.
    val cleanedUrl = rawUrl
        .removeSurrounding("`")
        .trim()
        .removeSurrounding("`")
        .trim()
        .let { candidate ->
            val start = candidate.indexOf("https://").takeIf { it >= 0 }
                ?: candidate.indexOf("http://").takeIf { it >= 0 }
                ?: return ""
            val httpUrl = candidate.substring(start)
            val end = httpUrl.indexOfFirst { it == '`' || it.isWhitespace() }
            if (end >= 0) httpUrl.substring(0, end) else httpUrl
        }
        .trim()

    if (cleanedUrl.isEmpty()) return ""

    return cleanedUrl.appendResizableWebModeFull()
}

// Keeps the response order; details without display text are skipped.
internal fun AskQuestionResponseData.toDetailChips(): List<AskQuestionChip> =
    details.mapNotNull { detail ->
        val displayText = detail.displayText()
        if (displayText.isEmpty()) {
            null
        } else {
            // The link can be empty while the text is still shown, for example when url is null or
            // holds no http(s) address.
            AskQuestionChip(displayText, detail.sanitizedUrl())
        }
    }

// Adds resizableWebMode=full unless the URL already carries it.
private fun String.appendResizableWebModeFull(): String {
    val uri = Uri.parse(this)
    // If the parameter is already present with a different value, that value stays and
    // appendQueryParameter adds a second pair.
    if (uri.getQueryParameter(RESIZABLE_WEB_MODE) == RESIZABLE_WEB_MODE_FULL) {
        return this
    }
    val updatedUri = uri.buildUpon()
        .appendQueryParameter(RESIZABLE_WEB_MODE, RESIZABLE_WEB_MODE_FULL)
        .build()
    return updatedUri.toString()
}
