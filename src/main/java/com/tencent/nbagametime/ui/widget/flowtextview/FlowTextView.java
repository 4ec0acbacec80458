package com.tencent.nbagametime.ui.widget.flowtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The summary text of a news row, flowing under the row's picture. Its text size is given in pixels.
 */
public class FlowTextView extends AppCompatTextView {

    public FlowTextView(Context context) {
        this(context, null);
    }

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size in pixels (the callers pass DensityUtil.dpToPx values). */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
