/*
 * Shows bracketed emoticon codes as image spans. Each image path is looked up by its code in
 * DisplayRules.sXhsEmoticonHashMap and loaded through getDrawableFromAssets. The EditText filter
 * removes EmojiSpans from the changed tail, then re-scans it, adding the change start to each
 * match position. replaceEmoticons scans a whole Spannable and can hand each match to a listener
 * instead. Both paths end in showEmoticon, which sizes the drawable and attaches the span.
 */
package com.tencent.nbagametime.ui.match.detail.keyboard.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.sj.emoji.EmojiDisplayListener;
import com.sj.emoji.EmojiSpan;
import com.tencent.nbagametime.ui.match.detail.keyboard.DisplayRules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * 小紅書表情的正则过滤
 */
public class XhsFilter extends EmoticonFilter {
    /**
     * Matches one or more ASCII letters, digits or CJK unified ideographs inside square brackets.
     * Empty brackets "[]" and nested brackets do not match.
     */
    public final static Pattern emoticonPattern = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    public static Matcher matchEmoticons(CharSequence text) {
        return emoticonPattern.matcher(text);
    }

    /**
     * 表情的高度。-1表示使用EditText字体的高度
     */
    private int fontHeight = -1;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (fontHeight == -1) {
            fontHeight = EmoticonsKeyboardUtils.getFontHeight(editText);
        }
        // 先清空之前的全部
        removeEmoticonSpans(editText.getText(), start, text.toString().length());
        // 匹配新加入的
        String newText = text.toString().substring(start, text.toString().length());
        // 查找添加的newText里面是否有表情
        Matcher emojiMatcher = matchEmoticons(newText);
        if (emojiMatcher != null) {
            while (emojiMatcher.find()) {
                String faceText = emojiMatcher.group();
                // Codes missing from the map give an empty or null path and are skipped.
                String assetPath = DisplayRules.sXhsEmoticonHashMap.get(faceText);
                if (!TextUtils.isEmpty(assetPath)) {
                    showEmoticon(editText.getContext(), editText.getText(), assetPath,
                            fontHeight, start + emojiMatcher.start(),
                            start + emojiMatcher.end());
                }
            }
        }
    }


    public static Spannable replaceEmoticons(Context context, Spannable text, CharSequence newText, int fontHeight, EmojiDisplayListener listener) {
        Matcher emojiMatcher = matchEmoticons(newText);
        if (emojiMatcher != null) {
            while (emojiMatcher.find()) {
                String faceText = emojiMatcher.group();
                String assetPath = DisplayRules.sXhsEmoticonHashMap.get(faceText);
                // With a listener, every match is forwarded even when the map has no path for it,
                // so the listener may receive null. Without a listener, unknown codes are skipped.
                if (listener != null) {
                    listener.onEmojiDisplay(context, text, assetPath, fontHeight, emojiMatcher.start(),
                            emojiMatcher.end());
                } else {
                    if (!TextUtils.isEmpty(assetPath)) {
                        showEmoticon(context, text, assetPath, fontHeight, emojiMatcher.start(),
                                emojiMatcher.end());
                    }
                }
            }
        }
        return text;
    }

    private void removeEmoticonSpans(Spannable text, int start, int end) {
        if (start == end) {
            return;
        }
        EmojiSpan[] spans = text.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            text.removeSpan(spans[i]);
        }
    }

    /**
     * Nothing is attached when the drawable cannot be loaded. A fontHeight of -1 keeps the image's
     * intrinsic size; any other value gives square bounds of that side, for example 40 gives
     * 40x40.
     */
    public static void showEmoticon(Context context, Spannable text, String assetPath, int fontHeight, int start, int end) {
        Drawable bitmap = getDrawableFromAssets(context, assetPath);
        if (bitmap != null) {
            int width;
            if (fontHeight == -1) {
                fontHeight = bitmap.getIntrinsicHeight();
                width = bitmap.getIntrinsicWidth();
            } else {
                width = fontHeight;
            }
            bitmap.setBounds(0, 0, width, fontHeight);
            EmojiSpan span = new EmojiSpan(bitmap);
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins the span,
            // while text inserted at its end does not.
            text.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
