package com.midavel.sib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.midavel.sib.R;
import com.midavel.sib.utility.FontCache;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        init(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    /**
     * Typeface order is the nbaTypefacePath attribute first, then the theme's nba_flama_light
     * attribute. If neither is found, the default typeface is kept. All of this is skipped in the
     * layout editor.
     */
    public void init(final Context context, final AttributeSet attrs) {

        if (!isInEditMode()) {
            String path = null;
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NbaFontTextView);
                path = typedArray.getString(R.styleable.NbaFontTextView_nbaTypefacePath);
                typedArray.recycle();
            }

            if (path == null) {
                TypedValue typefaceValue = new TypedValue();
                // Passing true resolves references, so the value read is the final one the theme
                // points to.
                if (context.getTheme().resolveAttribute(R.attr.nba_flama_light, typefaceValue, true)) {
                    path = typefaceValue.string.toString();
                }
            }

            if (path != null) {
                Typeface tyFace = FontCache.get(context, path);
                setTypeface(tyFace);
            }
        }
    }
}
