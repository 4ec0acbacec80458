/*
 * Schedules a repeating wake-up alarm that broadcasts to PushAlarmReceiver, and cancels it again.
 * A registered flag makes register do nothing until unregister runs. Both paths rebuild a
 * PendingIntent with the same receiver, action, package and request code 1, so a cancel matches
 * the scheduled alarm.
 */
package com.tencent.oma.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tencent.oma.log.util.Log;

public class PushAlarmManger {
	private AlarmManager alarmManager = null;
	private volatile boolean registered = false;

	public synchronized void register(Context context) {
		// The default interval is 5 * 60 * 1000 = 300000 ms, which is five minutes.
		registerRepeating(context, 5 * 60 * 1000);
	}

	public synchronized void registerRepeating(Context context, long intervalTime) {
		if (registered) {
			return;
		}

		if (alarmManager == null) {
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}
		PendingIntent pendingIntent = createPendingIntent(context);
		if (alarmManager != null) {
			// Cancelling first clears any alarm scheduled with an equal PendingIntent before
			// rescheduling. The first fire is one second from now, and RTC_WAKEUP wakes the
			// device.
			alarmManager.cancel(pendingIntent);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + 1000),
					intervalTime, pendingIntent);
			Log.debug("Successful register alarm");
		} else {
			Log.warn("Can't register alarm");
		}
		// Set even when no AlarmManager was found, so later register calls return early until
		// unregister runs.
		registered = true;
	}

	private PendingIntent createPendingIntent(Context context) {
		Intent intent = new Intent(context, PushAlarmReceiver.class);
		intent.setAction("com.tencent.oma.push.ALARM.ACTION");
		intent.setPackage(context.getPackageName());
		return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	synchronized void unregister(Context context) {
		if (!registered) {
			return;
		}

		if (alarmManager != null) {
			alarmManager.cancel(createPendingIntent(context));
			// Dropped so that the next register looks the system service up again.
			alarmManager = null;
			Log.debug("Successful stop alarm");
		} else {
			Log.warn("stop alarm failed");
		}
		
		registered = false;
	}
}
