/*
 * Turns emoji characters in an EditText into image spans as the text changes. On each change it
 * measures the font height once, removes EmojiSpans from the change start to the end of the text,
 * then scans that same tail with the emoji library's matcher. It asks the library to draw each
 * match at the measured height.
 */
package com.tencent.nbagametime.ui.match.detail.keyboard.filter;

import android.text.Spannable;
import android.widget.EditText;

import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmojiFilter extends EmoticonFilter {

    // emoji的高度
    private int fontHeight = -1;

    @Override
    public void filter(EditText text, CharSequence oldStr, int start, int before, int count) {
        // The font height is cached after the first call; -1 means it has not been measured yet.
        if (fontHeight == -1) {
            fontHeight = EmoticonsKeyboardUtils.getFontHeight(text);
        }

        // 先清空之前已经加载的全部
        removeEmojiSpans(text.getText(), start, oldStr.toString().length());
        // 匹配新加入的
        String newStr = oldStr.toString().substring(start, oldStr.toString().length());

        Matcher matcher = EmojiDisplay.getMatcher(newStr);
        if (matcher != null) {
            while (matcher.find()) {

                String key = matcher.group();
                // The hex code point of the match's first character is the key the library looks
                // up. For example, a match starting at U+1F600 gives "1f600".
                String code = Integer.toHexString(Character.codePointAt(key, 0));
                EmojiDisplay.emojiDisplay(text.getContext(), text.getText(), code, fontHeight, start + matcher.start(), start + matcher.end());
            }
        }
    }

    private void removeEmojiSpans(Spannable text, int start, int end) {
        // An empty range has nothing to clear.
        if (start == end) {
            return;
        }
        EmojiSpan[] spans = text.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            text.removeSpan(spans[i]);
        }
    }
}
