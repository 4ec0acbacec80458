package com.jalmetec.library.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and text colour of an activity's window. */
public final class StatusBarCompat {
    private StatusBarCompat() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, long argb) {
        setStatusBarColor(activity, (int) argb);
    }

    public static void changeStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void translucentStatusBar(Activity activity) {
        translucentStatusBar(activity, false);
    }

    /** As translucentStatusBar(activity); hideStatusBarBackground is kept for the callers' form. */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** dark true gives dark status bar text (for a light background). */
    public static void setLightMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightAppStatusBar(Activity activity, boolean dark) {
        setLightMode(activity, dark);
    }

    /** A transparent status bar over full-screen content, with dark or light text. */
    public static void setFullScreenLightStatusBar(Activity activity, boolean dark) {
        translucentStatusBar(activity);
        setLightMode(activity, dark);
    }
}
