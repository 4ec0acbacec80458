package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that appears and disappears with a short fade (the schedule's "back to today"
 * hints).
 */
public class FadeInTextView extends AppCompatTextView {
    private static final long DURATION_MS = 300L;

    public FadeInTextView(Context context) {
        super(context);
    }

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the view in; nothing happens while it is already shown. */
    public void fadeIn() {
        if (getVisibility() == View.VISIBLE && getAlpha() == 1f) {
            return;
        }
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(DURATION_MS).setListener(null).start();
    }

    /** Fades the view out and then hides it; nothing happens while it is already hidden. */
    public void fadeOut() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        animate().cancel();
        animate().alpha(0f).setDuration(DURATION_MS).withEndAction(() -> setVisibility(View.GONE)).start();
    }
}
