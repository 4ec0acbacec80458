// Stand-in for Umeng's UMGlobalContext (not served in this form): the application context UMConfigure was given.
package com.umeng.commonsdk.service;

import android.content.Context;

public class UMGlobalContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
