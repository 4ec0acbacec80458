// Stand-in for Umeng push's UmengMessageHandler (not served in this form): shows a notification for a message.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.umeng.message.entity.UMessage;

/**
 * Posts a message as a notification keyed by its hash code; a tap starts the app's launch intent,
 * or an empty one.
 */
public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.notify(msg.hashCode(), getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(getClickPendingIntent(context, msg))
                .setAutoCancel(true)
                .build();
    }

    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) launch = new Intent();
        return PendingIntent.getActivity(context, msg.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE);
    }
}
