package com.tencent.oma.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.oma.log.util.Log;

/**
 * Receives the repeating wakeup alarm that PushAlarmManger schedules and starts the push service
 * again, so the long connection is restored after the process was stopped.
 */
public class PushAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WakeLock.createLocks(context);
		WakeLock.acquireServiceLock();
		if ("com.tencent.oma.push.ALARM.ACTION".equals(intent.getAction())) {
			Log.debug("Start push service on alarm");
			PushManager.startPushFromSource(context, null, "alarm");
		}
	}
}
