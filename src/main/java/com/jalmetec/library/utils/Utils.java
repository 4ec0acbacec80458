package com.jalmetec.library.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context, set once by the Application at start.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }
}
