// Stand-in for Umeng push's PushAgent (not served in this form). The push service is not available here:
// registration reports that no device token was issued, and switching push on or off fails the same way.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) { this.messageHandler = handler; }

    public UmengMessageHandler getMessageHandler() { return messageHandler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { this.notificationClickHandler = handler; }

    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", "push service not available: no device token issued");
    }

    public void enable(UPushSettingCallback callback) {
        if (callback != null) callback.onFailure("-1", "push service not available");
    }

    public void disable(UPushSettingCallback callback) {
        if (callback != null) callback.onFailure("-1", "push service not available");
    }

    public void onAppStart() {
    }
}
