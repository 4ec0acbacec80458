/*
 * Stand-in for Sketch's me.panpf.sketch.util.SketchUtils: the helpers the app calls.
 */
package me.panpf.sketch.util;

import android.content.Context;

public class SketchUtils {
    private SketchUtils() {
    }

    /** dp to pixels on the context's screen, rounded to the nearest pixel. */
    public static int dp2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
