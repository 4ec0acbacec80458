/*
 * Handles the READ_PHONE_STATE request made by the push switch. It asks the system only when the
 * permission is missing, and it maps the result to one of three SettingActivity callbacks.
 */
package com.tencent.nbagametime.ui.more.setting;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {

    private static final String[] PERMISSION_REQUESTPUSHPERMISSION = new String[]{"android.permission.READ_PHONE_STATE"};

    static void requestPushPermission(SettingActivity target) {

        // If the permission is already granted, the success callback runs at once with no system
        // dialog.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPUSHPERMISSION)) {
            target.onPushPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPUSHPERMISSION, REQUEST_REQUESTPUSHPERMISSION);
        }
    }

    private static final int REQUEST_REQUESTPUSHPERMISSION = 2;

    static void onRequestPermissionsResult(SettingActivity target, int requestCode, int grantResults[]) {

        if (requestCode == REQUEST_REQUESTPUSHPERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onPushPermissionGranted();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPUSHPERMISSION)) {
                target.onPushPermissionDeniedForever();
            } else {
                target.onPushPermissionRejected();
            }
        }
    }

    private SettingActivityPermissionsDispatcher() {
    }
}
