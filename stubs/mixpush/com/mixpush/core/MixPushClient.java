// Stand-in for MixPush's MixPushClient (the MixPush library is not served). No vendor push service is available
// here: register() issues no token, so the register-id callback gets null. Clicks that reach the app are handed
// to the receiver set with setPushReceiver.
package com.mixpush.core;

import android.content.Context;

public class MixPushClient {
    private static final MixPushClient INSTANCE = new MixPushClient();
    private final MixPushHandler handler = new MixPushHandler();

    public static MixPushClient getInstance() { return INSTANCE; }

    public MixPushHandler getHandler() { return handler; }

    public void setPushReceiver(MixPushReceiver receiver) { handler.pushReceiver = receiver; }

    public void register(Context context) {
    }

    public void getRegisterId(Context context, GetRegisterIdCallback callback) {
        if (callback != null) callback.callback(null);
    }

    public interface GetRegisterIdCallback {
        void callback(MixPushPlatform platform);
    }

    public static class MixPushHandler {
        private MixPushReceiver pushReceiver;

        public MixPushReceiver getPushReceiver() { return pushReceiver; }
    }
}
