/*
 * Runnable that sends its notification field through UPushNotification and prints any exception
 * instead of rethrowing it.
 */
package com.midavel.push.tester;

class UPushNotificationSendRunnable implements Runnable {

  NotificationModel notification;

  @Override
  public void run() {
    try {
      UPushNotification.sendNotification(notification);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
