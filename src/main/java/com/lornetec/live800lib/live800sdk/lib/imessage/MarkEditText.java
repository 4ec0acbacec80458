/*
 * An AppCompatEditText whose three constructors each call init after the superclass has read any
 * XML attributes, so the background drawable from SdkConstants and a 12sp text size override
 * whatever a layout set for them.
 */
package com.lornetec.live800lib.live800sdk.lib.imessage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.lornetec.live800sdk.SdkConstants;

public class MarkEditText extends AppCompatEditText {

    public MarkEditText(Context context) {
        super(context);
        init(context);
    }

    public MarkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        setBackgroundResource(SdkConstants.Drawables.markEditTextBackground);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    /**
     * The literal 12 in init binds to this int overload, which widens size to float for the
     * TextView version.
     */
    public void setTextSize(int unit, int size) {
        super.setTextSize(unit, size);
    }
}
