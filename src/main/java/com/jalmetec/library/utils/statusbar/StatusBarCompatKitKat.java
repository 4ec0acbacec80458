/*
 * Passes the status bar height query straight to ScreenUtil; the class keeps no state and cannot
 * be instantiated.
 */
package com.jalmetec.library.utils.statusbar;

import android.content.Context;

import com.jalmetec.library.utils.ScreenUtil;

public final class StatusBarCompatKitKat {
    private StatusBarCompatKitKat() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }
}
