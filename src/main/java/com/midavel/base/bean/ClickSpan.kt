package com.midavel.base.bean

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Runs onSpanClick on click; the clicked widget is not passed on.
 */
class ClickSpan(private val onSpanClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onSpanClick()
    }

    // keeps the text's own look (no default link color or underline)
    override fun updateDrawState(ds: TextPaint) {
    }
}
