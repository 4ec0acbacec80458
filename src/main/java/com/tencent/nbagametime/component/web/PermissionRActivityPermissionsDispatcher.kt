/*
 * Routes the storage permission flow for PermissionRActivity: it checks the permission, requests
 * it when missing, and maps the result to one of the activity's three callbacks. JvmName fixes the
 * Java class name under which these top-level functions are compiled.
 */
@file:JvmName("PermissionRActivityPermissionsDispatcher")

package com.tencent.nbagametime.component.web

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal fun PermissionRActivity.accessWriteStorageWithPermissionCheck() {
    // If the permission is already held, no dialog appears and accessWriteStorage runs at once.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ACCESSWRITESTORAGE)) {
        accessWriteStorage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ACCESSWRITESTORAGE, REQUEST_ACCESSWRITESTORAGE)
    }
}

/**
 * Any other request code reaching onRequestPermissionsResult is ignored.
 */
private val REQUEST_ACCESSWRITESTORAGE = 1

private val PERMISSION_ACCESSWRITESTORAGE = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

internal fun PermissionRActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ACCESSWRITESTORAGE -> {
            // verifyPermissions requires every entry to be granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                accessWriteStorage()
            } else {
                // After a denial, having no rationale to show means the user chose not to be asked
                // again, so the alert path runs instead of a plain finish.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ACCESSWRITESTORAGE)) {
                    onNeverAskWriteStorage()
                } else {
                    onDeniedWriteStorage()
                }
            }
        }
    }
}
