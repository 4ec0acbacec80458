/*
 * Checks and requests WRITE_EXTERNAL_STORAGE for PermissionRActivity and routes the outcome to its
 * callbacks. When the permission is already held, onWriteStorageGranted runs at once; otherwise
 * the system request uses REQUEST_WRITE_STORAGE, and the answer comes back through the activity
 * into onRequestPermissionsResult here. Any other request code is ignored.
 */
@file:JvmName("PermissionRActivityPermissionsDispatcher")

package com.tencent.nbagametime.ui.activity

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private val REQUEST_WRITE_STORAGE: Int = 1

private val PERMISSION_WRITE_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun PermissionRActivity.accessWriteStorageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_WRITE_STORAGE)) {
        onWriteStorageGranted()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_WRITE_STORAGE, REQUEST_WRITE_STORAGE)
    }
}

fun PermissionRActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Counts as granted only when every entry in grantResults is granted.
        REQUEST_WRITE_STORAGE -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onWriteStorageGranted()
        } else {
            // When no rationale is due, the denied alert is shown and the activity stays open;
            // when a rationale is due, onWriteStorageNeverAskAgain finishes it.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_WRITE_STORAGE)) {
                // never ask again
                showStorageDeniedDialog()
            } else {
                onWriteStorageNeverAskAgain()
            }
        }
    }
}
