// Stand-in for the Xiaomi push SDK's PushMessageReceiver: the broadcast receiver an app extends
// to get Xiaomi push callbacks. Xiaomi delivers nothing here, so no callback is ever made.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A message Xiaomi delivered to this app; the SDK calls it only for a delivery. */
    public void onReceive(Context context, MiPushMessage message) {
    }
}
