/*
 * Adds a red "+1" TextView to the anchor's root view, placing it over the anchor's top edge with
 * its left side at the anchor's horizontal centre. It then moves the text up by the anchor's
 * height while fading it out over 800 ms, and removes it when the animation ends.
 */
package com.tencent.nbagametime.ui.widget.floatingtext;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The "+1" that floats up from a like button and fades out. It is laid over the view in the window's
 * root and removed again when the animation ends.
 */
public class FloatingTextUtil {

    private static final long DURATION = 800;

    public static void show(Context context, View anchor) {
        View root = anchor.getRootView();
        // When the root cannot hold children, nothing is shown.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        final ViewGroup container = (ViewGroup) root;
        final TextView text = new TextView(context);
        text.setText("+1");
        text.setTextColor(Color.RED);
        text.setTextSize(14);
        int[] anchorPos = new int[2];
        int[] rootPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        container.getLocationInWindow(rootPos);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(text, params);
        // Both locations are in window coordinates, so subtracting the root's location gives the
        // offset inside the root.
        text.setX(anchorPos[0] - rootPos[0] + anchor.getWidth() / 2f);
        text.setY(anchorPos[1] - rootPos[1]);
        text.animate()
                .translationYBy(-anchor.getHeight())
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(() -> container.removeView(text))
                .start();
    }

    /**
     * Same as show.
     */
    public static void showFloatingText(Context context, View anchor) {
        show(context, anchor);
    }
}
