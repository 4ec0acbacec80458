/*
 * Turns keywords into styled, clickable text ranges and then applies them. buildRichTextAttrs
 * scans the content for each tag and records at most one NBARichAttr per keyword, holding its
 * start offset, length, style and click callback. buildPlayerRichTextAttr is a shortcut that
 * matches only the last name. getLinkSpannableStr walks such a list and sets color, size, bold,
 * italic, underline and click spans directly on the given SpannableString, then returns that same
 * object. Offsets are applied unchanged, so the attrs must be built from the same text the
 * SpannableString holds.
 */
package com.tencent.nbagametime.bean.page

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.midavel.base.bean.ClickSpan
import com.midavel.base.bean.NBARichAttr
import com.midavel.base.bean.RichStyle
import com.tencent.nbagametime.R

object RichTextUtils {

    /**
     * @param content                 原始文本
     *
     * 对 content 中的球员姓氏生成链接样式的文本属性
     *
     */
    fun buildPlayerRichTextAttr(
        content: String,
        firstName: String,
        lastName: String,
        clickSpan: (() -> Unit)?
    ): List<NBARichAttr> {
        // Only lastName is searched for, using RichStyle's link style and the given callback.
        return buildRichTextAttrs(content, arrayListOf(lastName), clickSpan, RichStyle().linkStyle())
    }

    /**
     * 创建文本的 attrs
     *
     * @param content                 原始文本
     * @param tags                    需还原的文本属性
     */
    fun buildRichTextAttrs(
        content: String,
        tags: List<String>,
        clickSpan: (() -> Unit)? = null,
        style: RichStyle?
    ): ArrayList<NBARichAttr> {
        val result = arrayListOf<NBARichAttr>()
        // cache holds the last keyword recorded, which limits each keyword to its first match. A
        // tag repeated later in tags, after a different tag, is recorded again.
        var cache = ""
        for (keyword in tags) {
            // A keyword found n times splits the content into n+1 pieces. A keyword that is never
            // found yields one piece and adds nothing.
            val cells = content.split(keyword)
            var lastWordIndex = 0
            // Each start is the running offset plus the piece's length, which is where the keyword
            // that follows begins. For "ab-cd-e" with keyword "-", the starts are 2 and 5.
            cells.forEachIndexed { index, cell ->
                val start = lastWordIndex + cell.length
                val end = start + keyword.length
                lastWordIndex = end

                //最多匹配一处
                if (index < cells.size - 1 && cache != keyword) {

                    // The final piece has no keyword after it, so only earlier pieces can produce
                    // an attr.
                    result.add(NBARichAttr().apply {
                        this.startIndex = start
                        this.textLen = keyword.length
                        this.onClick = clickSpan
                        this.text = keyword
                        this.style = style

                    })
                    cache = keyword
                }
            }
        }
        return result
    }

    fun getLinkSpannableStr(
        context: Context,
        source: SpannableString,
        attrs: List<NBARichAttr>?
    ): SpannableString {
        // Empty text returns a new empty SpannableString. If there are no attrs, the source is
        // returned untouched.
        if (TextUtils.isEmpty(source.toString())) {
            return SpannableString("")
        }
        if (attrs == null || attrs.isEmpty()) {
            return source
        }
        for (attr in attrs) {
            // end is exclusive. An attr with textLen 0 is skipped before any span is set.
            val start = attr.startIndex
            val end = start + attr.textLen
            if (attr.textLen == 0) {
                continue
            }
            if (attr.style != null) {
                var colorNum: Int? = null
                // Color.parseColor throws on a malformed string. The exception is swallowed, so
                // colorNum stays null and no color span is set.
                try {
                    attr.style!!.color?.let { colorNum = Color.parseColor(it) }
                } catch (e: Exception) {
                }
                if (colorNum != null) {
                    // INCLUSIVE_INCLUSIVE means text inserted at either edge of the range extends
                    // the span.
                    source.setSpan(
                        ForegroundColorSpan(colorNum!!),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                //添加文字大小
                attr.style?.fontSize?.apply {
                    // The second argument true makes fontSize a density-independent size.
                    source.setSpan(
                        AbsoluteSizeSpan(this, true),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                //添加粗体
                if (attr.style!!.blod) {
                    source.setSpan(
                        StyleSpan(Typeface.BOLD), start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                //添加斜体
                if (attr.style!!.italic) {
                    source.setSpan(
                        StyleSpan(Typeface.ITALIC), start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                //添加下划线
                if (attr.style!!.underLine) {
                    // The underline reuses the parsed text color when there is one, and otherwise
                    // falls back to the rich_text_undline_color resource.
                    val undlineColor =
                        colorNum
                            ?: ContextCompat.getColor(context, R.color.rich_text_undline_color)
                    source.setSpan(
                        DottedUnderlineSpan(
                            undlineColor, attr.text
                        ), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }

            //添加点击事件
            if (attr.onClick != null) {
                // The click span does not depend on style, so an attr with a callback but a null
                // style is still clickable.
                source.setSpan(ClickSpan(attr.onClick!!), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return source
    }
}
