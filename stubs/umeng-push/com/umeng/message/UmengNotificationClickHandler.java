// Stand-in for Umeng push's UmengNotificationClickHandler (not served in this form): what a notification click
// does; the default opens the app.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
        if (context == null) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
