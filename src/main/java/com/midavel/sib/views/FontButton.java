/*
 * Button that applies a custom typeface at construction. Both constructors call init, which asks
 * the static typeface helper for a font and sets it only when one is found. The helper reads a
 * path from the view's attributes or the current theme and loads it through FontCache.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.midavel.sib.R;
import com.midavel.sib.utility.FontCache;

public final class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
        init(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(final Context context, final AttributeSet attrs) {

        if (!isInEditMode()) {
            Typeface tyFace = typeface(context, attrs);
            if (tyFace != null) {
                setTypeface(tyFace);
            }
        }
    }

    /**
     * Typeface order is the nbaTypefacePath attribute first, then the theme's nba_flama_light
     * attribute. If neither is found, null: the default typeface is kept. The views skip this in
     * the layout editor.
     */
    static Typeface typeface(final Context context, final AttributeSet attrs) {
        String path = null;
        if (attrs != null) {
            // The NbaFontTextView styleable is read for buttons too, and the TypedArray is
            // recycled straight after the single read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NbaFontTextView);
            path = typedArray.getString(R.styleable.NbaFontTextView_nbaTypefacePath);
            typedArray.recycle();
        }

        if (path == null) {
            TypedValue typefaceValue = new TypedValue();
            // Passing true follows references, so a theme attribute that points at a string
            // resource yields that string.
            if (context.getTheme().resolveAttribute(R.attr.nba_flama_light, typefaceValue, true)) {
                path = typefaceValue.string.toString();
            }
        }

        return path == null ? null : FontCache.get(context, path);
    }
}
