/*
 * Gates HomeActivity's onPermissionAccept behind the phone-state and network-state permissions:
 * the check function either calls it at once or asks the system, and the result handler, which the
 * activity must forward its callback to, picks accept or reject.
 */
@file:JvmName("HomeActivityPermissionsDispatcher")

package com.tencent.nbagametime.component.home

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONPERMISSIONACCEPT = 0

private val PERMISSION_ONPERMISSIONACCEPT = arrayOf("android.permission.READ_PHONE_STATE",
	"android.permission.ACCESS_NETWORK_STATE")

fun HomeActivity.onPermissionAcceptWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONPERMISSIONACCEPT)) {
		onPermissionAccept()
	} else {
		ActivityCompat.requestPermissions(this, PERMISSION_ONPERMISSIONACCEPT, REQUEST_ONPERMISSIONACCEPT)
	}
}

/**
 * Results for any request code other than 0 are ignored.
 */
fun HomeActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		REQUEST_ONPERMISSIONACCEPT -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				onPermissionAccept()
			} else {
				onPermissionReject()
			}
		}
	}
}
