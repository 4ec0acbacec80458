/*
 * Handles clicks on Umeng notifications with custom actions. It sends the raw message to an
 * optional PushRouter, and otherwise falls back to Umeng's default handling.
 */
package com.midavel.push.listener;

import android.content.Context;
import android.util.Log;

import com.midavel.push.creator.PushRouter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.jetbrains.annotations.Nullable;

public final class CustomUmengNotificationClickHandler extends UmengNotificationClickHandler {

    @Nullable private final PushRouter pushRouter;

    public CustomUmengNotificationClickHandler(@Nullable PushRouter pushRouter) {
        this.pushRouter = pushRouter;
    }

    @Override
    public void dealWithCustomAction(@Nullable Context context, @Nullable UMessage msg) {
        // The click is reported to the analytics helper before any early return, so dismissed
        // messages are tracked too.
        PushAutoTrackHelper.onUMengNotificationClick(msg);
        super.dealWithCustomAction(context, msg);
        if ((msg != null ? msg.dismiss : false)) {
            return;
        }
        Log.i("Push#", "NotificationClick handleMessage: " + (msg != null ? msg.getRaw() : null));
        // Without a router or a context, this falls back to the parent's handleMessage, and msg
        // may still be null there.
        if (this.pushRouter == null || context == null) {
            super.handleMessage(context, msg);
            return;
        }
        if (pushRouter != null) {
            pushRouter.router(context, msg != null ? msg.getRaw() : null, false);
        }
    }
}
