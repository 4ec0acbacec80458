// Stand-in for sj emoji's EmojiDisplay (com.sj.emoji), which no registry serves: finds the Unicode emoji in
// a text and draws each as the app's drawable named "emoji_0x" + its code point in hex, where the app has
// one (this build ships no emoji pictures, so the characters then stay as text).
package com.sj.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDisplay {
    private static final Pattern EMOJI_PATTERN =
            Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}]");

    public static Matcher getMatcher(CharSequence text) {
        return EMOJI_PATTERN.matcher(text);
    }

    public static void emojiDisplay(Context context, Spannable spannable, String emojiHex, int fontSize, int start, int end) {
        int resId = context.getResources().getIdentifier("emoji_0x" + emojiHex, "drawable", context.getPackageName());
        if (resId == 0) {
            return;
        }
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        if (drawable != null) {
            int size = fontSize > 0 ? fontSize : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new EmojiSpan(drawable), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
