/*
 * Forwards every received broadcast, whatever its action or extras, as one fixed string event on
 * the default EventBus.
 */
package com.tencent.nbagametime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post("EVENT_NETCHANGED");
    }
}
