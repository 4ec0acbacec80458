/*
 * Static helpers that forward short or long toast requests, given either as text or as an int
 * message id, to whatever IToaster ToastConfig returns, fetching the toaster afresh on every call.
 */
package com.tencent.qqlive.toast;

public class ToastUtil {
    public static void showToastShort(String message) {
        IToaster toaster = ToastConfig.getToaster();
        // When ToastConfig yields no toaster, the call returns without showing anything or
        // throwing.
        if (toaster == null) {
            return;
        }
        toaster.showToastShort(message);
    }

    public static void showToastLong(String message) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastLong(message);
    }

    public static void showToastShort(int messageId) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastShort(messageId);
    }

    public static void showToastLong(int messageId) {
        IToaster toaster = ToastConfig.getToaster();
        if (toaster == null) {
            return;
        }
        toaster.showToastLong(messageId);
    }
}
