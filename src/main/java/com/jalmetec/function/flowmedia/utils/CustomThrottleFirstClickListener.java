package com.jalmetec.function.flowmedia.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on a click and drops the clicks that follow it within
 * {@link #getMinClickInterval()} milliseconds.
 */
public abstract class CustomThrottleFirstClickListener implements View.OnClickListener {
    private long lastClickMillis = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickMillis == -1 || now - lastClickMillis >= getMinClickInterval()) {
            lastClickMillis = now;
            onThrottleClick(v);
        }
    }

    public abstract void onThrottleClick(View view);

    public int getMinClickInterval() {
        return 500;
    }
}
