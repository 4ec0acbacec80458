// Stand-in for the Honor push SDK (not served): Honor push is not supported on this host and issues no token.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() { return INSTANCE; }

    public boolean checkSupportHonorPush(Context context) { return false; }

    public void init(Context context, boolean isEnableAutoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) callback.onFailure(-1, "Honor push not supported");
    }
}
