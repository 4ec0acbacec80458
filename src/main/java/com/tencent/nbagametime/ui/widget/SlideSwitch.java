package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The legacy settings screen's on/off slide switch: a SwitchCompat, so callers use its
 * setChecked and CompoundButton.OnCheckedChangeListener.
 */
public class SlideSwitch extends SwitchCompat {

    public SlideSwitch(Context context) {
        super(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
