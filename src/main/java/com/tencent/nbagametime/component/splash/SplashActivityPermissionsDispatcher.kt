/*
 * Permission helpers for SplashActivity. The check calls accessReadPhone at once when both
 * phone-state and network-state permissions are held, and otherwise requests them with code 2. The
 * result handler sends that code to accessReadPhone when every permission is granted, or to
 * onReadPhoneDenied if not.
 */
@file:JvmName("SplashActivityPermissionsDispatcher")

package com.tencent.nbagametime.component.splash

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ACCESSREADPHONE = 2

private val PERMISSION_ACCESSREADPHONE = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)

fun SplashActivity.accessReadPhoneWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ACCESSREADPHONE)) {
        accessReadPhone()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ACCESSREADPHONE, REQUEST_ACCESSREADPHONE)
    }
}

fun SplashActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code is ignored.
    when (requestCode) {
        REQUEST_ACCESSREADPHONE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                accessReadPhone()
            } else {
                onReadPhoneDenied()
            }
        }
    }
}
