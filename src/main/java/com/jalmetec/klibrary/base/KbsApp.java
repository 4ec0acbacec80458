package com.jalmetec.klibrary.base;

import android.app.Application;

import com.jalmetec.library.utils.Utils;

/** The running application, as the library classes reach it. */
public final class KbsApp {
    private KbsApp() {
    }

    public static Application getInstance() {
        return Utils.getApp();
    }
}
