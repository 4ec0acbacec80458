/*
 * A text view that, once constructed, swaps in the typeface returned by FontButton.typeface for
 * its context and attributes.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        // The one-argument form passes null attributes on to init.
        init(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    /** The typeface FontButton picks (see FontButton.typeface), skipped in the layout editor. */
    public void init(final Context context, final AttributeSet attrs) {

        if (!isInEditMode()) {
            Typeface tyFace = FontButton.typeface(context, attrs);
            // A null result keeps whatever typeface the view already has.
            if (tyFace != null) {
                setTypeface(tyFace);
            }
        }
    }
}
