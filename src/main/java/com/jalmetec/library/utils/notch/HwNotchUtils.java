package com.jalmetec.library.utils.notch;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * The screen notch, through the platform's display-cutout API (Android 9 and later); before
 * that no notch is reported.
 */
public class HwNotchUtils {
    protected HwNotchUtils() {
    }

    /** The activity's window reports a display cutout. */
    public static boolean hasNotch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof android.app.Activity)) {
            return false;
        }
        WindowInsets insets = ((android.app.Activity) context).getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** Lets the window's content extend into the notch area. */
    public static void useNotchArea(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        useNotchArea(window);
    }
}
