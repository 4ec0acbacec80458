// Stand-in for the iPlayer library (com.android.iplayer, not served): small helpers its callers use.
// i(), k() and o() are the callers' names for getInstance(), the screen width and the notch-edge check.
package com.android.iplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.Locale;

public class PlayerUtils {
    private static final PlayerUtils INSTANCE = new PlayerUtils();

    public static PlayerUtils getInstance() { return INSTANCE; }

    public static PlayerUtils i() { return INSTANCE; }

    /** The running application, or null before one exists. */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** m:ss, or h:mm:ss from one hour on. */
    public String stringForAudioTime(long timeMs) {
        if (timeMs <= 0) return "00:00";
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public String stringForAudioTime(int timeMs) { return stringForAudioTime((long) timeMs); }

    /** The buffered part of a video of the given length, in the same units. */
    public int formatBufferPercent(int bufferPercent, long duration) {
        return (int) (duration * bufferPercent / 100);
    }

    /** Screen width in pixels. */
    public int k(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when the touch starts in the outer edge strip (4% of the width) where system gestures live. */
    public boolean o(Context context, MotionEvent e) {
        int width = k(context);
        float edge = width * 0.04f;
        return e.getRawX() < edge || e.getRawX() > width - edge;
    }
}
