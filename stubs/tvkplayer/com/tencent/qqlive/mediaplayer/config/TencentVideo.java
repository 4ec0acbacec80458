package com.tencent.qqlive.mediaplayer.config;

import android.content.Context;

/**
 * Stand-in for the old Tencent video SDK's global config (com.tencent.qqlive.mediaplayer.config.TencentVideo;
 * the SDK is not served). The app only reads the application context the SDK was set up with; the stand-in SDK
 * is never set up, so it answers the app's own context.
 */
public class TencentVideo {

    public static Context getApplicationContext() {
        return com.jalmetec.library.utils.Utils.getContext();
    }
}
