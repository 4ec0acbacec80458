/*
 * Requests the write-storage permission as soon as it is created and finishes once it is granted.
 * The permission result is forwarded to the dispatcher's two-argument onRequestPermissionsResult,
 * which either finishes the activity or shows the storage-denied alert.
 */
package com.tencent.nbagametime.ui.activity

import android.os.Bundle

import com.jalmetec.library.base.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.DialogUtil

class PermissionRActivity : AbsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accessWriteStorageWithPermissionCheck()
    }

    override fun refreshData() {

    }

    fun onWriteStorageGranted() {
        finish()
    }

    fun onWriteStorageNeverAskAgain() {
        finish()
    }

    fun showStorageDeniedDialog() {
        DialogUtil.showPermissionDeniedAlert(this, R.string.permission_storage_denied, true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With two arguments this call resolves to the dispatcher extension, not to this
        // three-argument override, so it does not recurse.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
