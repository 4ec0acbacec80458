/*
 * Starts and stops the push service from the app side. Starting takes the service wake lock,
 * passes the config Bundle as extras to PushService, and registers the repeating alarm. Stopping
 * cancels the alarm, broadcasts a push-change action limited to this package, then stops
 * PushService.
 */
package com.tencent.oma.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 消息推送管理类
 */
public class PushManager {
	static PushAlarmManger alarmManager = new PushAlarmManger();

	public static void startPush(Context ctx) {
		PushManager.startPushWithConfig(ctx, PushConfig.toBundle());
	}

	static void startPushWithConfig(Context ctx, Bundle config) {
		PushManager.startPushFromSource(ctx, config, null);
	}

	static void startPushFromSource(Context ctx, Bundle config, String source) {
		WakeLock.createLocks(ctx);
		WakeLock.acquireServiceLock();

		// A null config loads the saved preferences first, so the service receives the last
		// persisted settings.
		if (config == null) {
			PushConfig.loadFromPrefs(ctx);
			config = PushConfig.toBundle();
			Log.d("tag_push", PushConfig.describe());
		}

		if (source != null) {
			// PushService only checks for the value alarm, which makes it skip comparing and
			// reapplying the config.
			config.putString("bs_source_key", source);
		}

		Intent i = new Intent();
		i.setClass(ctx, PushService.class);
		i.putExtras(config);
		ctx.startService(i); // 启动推送服务

		alarmManager.register(ctx);
	}

	public static void stopPush(Context ctx) {
		if (alarmManager != null) {
			alarmManager.unregister(ctx);
		}

		Intent pushChangepushon = new Intent(
				"com.tencent.oma.push.ACTION_PUSH_CHANGE_PUSHON");
		pushChangepushon.setPackage(ctx.getPackageName());
		ctx.sendBroadcast(pushChangepushon);

		// stopService
		Intent intent = new Intent(ctx, PushService.class);
		ctx.stopService(intent);
	}
}
