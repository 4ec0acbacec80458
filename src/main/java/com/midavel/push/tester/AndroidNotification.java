package com.midavel.push.tester;

/**
 * A push to Android devices.
 */
public abstract class AndroidNotification extends BaseNotification {
}
