/*
 * Applies a character style to the first occurrence of a tag inside a SpannableString, leaving the
 * text unchanged when the tag is absent.
 */
package com.midavel.base.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle

object SpanUtils {

    fun bindSpan(spanAble: SpannableString, tag: String, span: CharacterStyle) {

        val index = spanAble.toString().indexOf(tag)
        // 文本中不包含tag时不设置
        if (index < 0) return
        //设置Span
        spanAble.setSpan(span,
                index,
                index + tag.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
