/*
 * Turns text with <em>…</em> markup into a SpannableStringBuilder. The tags are dropped and the
 * enclosed text is coloured with R.color.RED6_DRED8, while text outside the tags is copied
 * unchanged.
 */
package com.tencent.nbagametime.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import java.util.regex.Pattern

class TextViewHighLightUtil {
    companion object {

        //标签内的字符跟其他性质
        fun highlightTextInTags(originalText: String): SpannableStringBuilder {
            // 定义正则表达式
            val pattern = Pattern.compile("<em>(.*?)</em>")
            // The lazy .*? makes each pair match separately; without it, "<em>a</em>b<em>c</em>"
            // would colour "a</em>b<em>c" as one span. The dot does not match line breaks, so a
            // pair spanning lines stays as literal text.
            val matcher = pattern.matcher(originalText)

            val spannableBuilder = SpannableStringBuilder()
            // lastEnd marks where the unconsumed text starts. For "x<em>y</em>z" it moves from 0
            // to 11, and the final append adds "z", giving "xyz" with y coloured.
            var lastEnd = 0

            while (matcher.find()) {
                // 添加不在 <em> 标签之间的文本
                spannableBuilder.append(originalText.substring(lastEnd, matcher.start()))

                // 获取 <em> 标签之间的文本
                val em = matcher.group(1)

                // 创建 SpannableString 并设置颜色
                val spannableString = SpannableString(em)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ColorUtil.getColor(
                            Utils.getContext().applicationContext,
                            R.color.RED6_DRED8
                        )
                    ),
                    0,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 将设置好颜色的文本添加到 SpannableStringBuilder
                spannableBuilder.append(spannableString)

                // 更新最后一个匹配的结束位置
                lastEnd = matcher.end()
            }

            // 添加剩余的文本
            spannableBuilder.append(originalText.substring(lastEnd))

            return spannableBuilder
        }
    }
}
