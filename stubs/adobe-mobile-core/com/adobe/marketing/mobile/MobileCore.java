// Stand-in for the Adobe Experience Platform Mobile SDK's MobileCore (com.adobe.marketing.mobile:core),
// which the registry here does not serve: the analytics uploader is not available, so the
// lifecycle and state calls log that nothing was sent.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MobileCore {

    private static final String TAG = "MobileCore";

    private MobileCore() {
    }

    public static void setApplication(Application application) {
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        Log.i(TAG, "not sent (analytics not available): lifecycle start");
    }

    public static void lifecyclePause() {
        Log.i(TAG, "not sent (analytics not available): lifecycle pause");
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.i(TAG, "not sent (analytics not available): " + state);
    }
}
