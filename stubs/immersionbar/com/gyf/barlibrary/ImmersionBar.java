// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves: makes the status and
// navigation bars of an activity's (or a fragment's activity's) window transparent and lays the content
// under them, moving the title bar view below the status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private final Activity activity;
    private boolean transparent;
    private int titleBarId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    /** The view to keep below the status bar once the content is laid under it. */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    /** Both the status and the navigation bar become transparent. */
    public ImmersionBar transparentBar() {
        transparent = true;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (titleBarId != 0) {
            View titleBar = activity.findViewById(titleBarId);
            if (titleBar != null) {
                ViewCompat.setOnApplyWindowInsetsListener(titleBar, (v, insets) -> {
                    int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                    v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
                    return insets;
                });
            }
        }
    }

    /** Holds nothing to release: the window keeps its bars as set. */
    public void destroy() {
    }
}
