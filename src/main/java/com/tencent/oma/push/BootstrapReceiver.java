/*
 * Restarts push delivery after the device boots. Every broadcast creates the wake locks and takes
 * the service lock, but only a boot-completed action starts the push service.
 */
package com.tencent.oma.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.oma.log.util.Log;

/**
 * 开机广播接收，启动推送服务
 * 
 */
public class BootstrapReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WakeLock.createLocks(context); // 创建wakelock
		WakeLock.acquireServiceLock();
		Log.debug("Receive bootstrap message");

		if (intent.getAction() != null
				&& Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			Log.debug("Start push service on phone bootstrap");
			// A null config makes PushManager reload settings from preferences. The alarm source
			// tag makes PushService skip its config comparison for this start.
			PushManager.startPushFromSource(context, null, "alarm");
		}
	}

}
