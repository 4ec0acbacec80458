// Stand-in for the Xiaomi push SDK's MiPushClient: Xiaomi issues no token here, so registering
// reaches no vendor service and nothing is delivered to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPushClient", "Xiaomi push not available: no registration");
    }

    public static void unregisterPush(Context context) {
    }
}
