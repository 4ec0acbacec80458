/*
 * A RelativeLayout whose onTouchEvent returns true only for ACTION_DOWN, so it becomes the target
 * for the rest of any gesture that starts on it.
 */
package com.tencent.nbagametime.ui.views;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TalkTransparentView extends RelativeLayout {

    public TalkTransparentView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
