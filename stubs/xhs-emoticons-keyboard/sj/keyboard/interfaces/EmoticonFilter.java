// Stand-in for XhsEmoticonsKeyboard's EmoticonFilter (sj.keyboard.interfaces), which no registry serves: a
// filter an emoticon edit box runs over changed text, with the helper that reads an emoticon's picture
// from the app's assets.
package sj.keyboard.interfaces;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;

public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    /** The picture at this path of the app's assets, or null when there is none. */
    public static Drawable getDrawableFromAssets(Context context, String assetPath) {
        if (assetPath == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }
}
