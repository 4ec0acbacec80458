// Stand-in for sj emoji's EmojiDisplayListener (com.sj.emoji), which no registry serves: told of each
// emoticon found in a text, to draw it itself.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
    void onEmojiDisplay(Context context, Spannable spannable, String emoji, int fontSize, int start, int end);
}
