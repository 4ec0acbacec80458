package com.jalmetec.library.impl;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on the first click and drops the clicks that follow it within
 * 500 ms, so a double tap does not open a screen twice.
 */
public abstract class ThrottleFirstClickListener implements View.OnClickListener {
    private static final long DEFAULT_WINDOW_MILLIS = 500;

    private long lastClickMillis = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickMillis == -1 || now - lastClickMillis >= DEFAULT_WINDOW_MILLIS) {
            lastClickMillis = now;
            onThrottleClick(v);
        }
    }

    public abstract void onThrottleClick(View v);
}
