/*
 * Package-private subclass of AndroidNotification that adds no members.
 */
package com.midavel.push.tester;

class NotificationModel extends AndroidNotification {
}
