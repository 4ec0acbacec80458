// Stand-in for MixPush's MixPushReceiver (the MixPush library is not served): the app's push callbacks.
package com.mixpush.core;

import android.content.Context;
import android.content.Intent;

public abstract class MixPushReceiver {
    public abstract void onRegisterSucceed(Context context, MixPushPlatform platform);

    public abstract void onNotificationMessageClicked(Context context, MixPushMessage message);

    public void onNotificationMessageArrived(Context context, MixPushMessage message) {
    }

    public void onIntentCallback(Context context, Intent intent) {
    }
}
