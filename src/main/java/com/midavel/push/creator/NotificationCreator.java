/*
 * Contract for turning a received push message into an Android Notification, which must never be
 * null.
 */
package com.midavel.push.creator;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.jetbrains.annotations.NotNull;

/**
 * 根据推送消息创建通知
 */
public interface NotificationCreator {
  @NotNull
  Notification createNotification(@NotNull Context context, @NotNull UMessage msg);
}
