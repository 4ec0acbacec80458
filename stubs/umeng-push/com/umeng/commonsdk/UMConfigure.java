// Stand-in for Umeng's UMConfigure (not served in this form): records the app key and channel it was given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        com.umeng.commonsdk.service.UMGlobalContext.setAppContext(context);
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
    }

    public static String getAppKey() { return appKey; }

    public static String getChannel() { return channel; }
}
