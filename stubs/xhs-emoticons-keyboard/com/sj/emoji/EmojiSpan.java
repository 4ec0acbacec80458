// Stand-in for sj emoji's EmojiSpan (com.sj.emoji), which no registry serves: an emoji's picture drawn in
// place of its text.
package com.sj.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {
    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }
}
