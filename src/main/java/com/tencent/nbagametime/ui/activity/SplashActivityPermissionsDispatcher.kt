/*
 * Checks the READ_PHONE_STATE permission for SplashActivity and routes the outcome back to it.
 * Startup continues whether the permission is granted or denied.
 */
@file:JvmName("SplashActivityPermissionsDispatcher")

package com.tencent.nbagametime.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must match the code checked in handlePermissionResult, since other codes are ignored.
 */
private const val READ_PHONE_REQUEST_CODE = 3
private val permissions = arrayOf("android.permission.READ_PHONE_STATE")

fun SplashActivity.checkReadPhonePermission() {
	if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
		this.proceedWithPermission()
	} else {
		ActivityCompat.requestPermissions(this, permissions, READ_PHONE_REQUEST_CODE)
	}
}

fun SplashActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		READ_PHONE_REQUEST_CODE -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				proceedWithPermission()
			} else {
			    proceedWithoutPermission()
			}
		}
	}
}
