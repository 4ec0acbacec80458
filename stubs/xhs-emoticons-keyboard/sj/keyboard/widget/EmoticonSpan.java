// Stand-in for XhsEmoticonsKeyboard's EmoticonSpan (sj.keyboard.widget), which no registry serves: an
// emoticon's picture drawn in place of its text.
package sj.keyboard.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmoticonSpan extends ImageSpan {
    public EmoticonSpan(Drawable drawable) {
        super(drawable);
    }
}
