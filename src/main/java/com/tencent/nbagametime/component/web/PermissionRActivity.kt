/*
 * Asks for permission to write to external storage and closes as soon as an answer is known.
 * onCreate starts the request through the dispatcher extension; a grant or an ordinary denial
 * finishes the activity, while a permanent denial shows an alert instead.
 */
package com.tencent.nbagametime.component.web

import android.os.Bundle
import com.midavel.base.base.activity.AbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.widget.DialogUtil

class PermissionRActivity : AbsActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base activity sees the value during its own onCreate.
        isSetTheme = false
        super.onCreate(savedInstanceState)
        accessWriteStorageWithPermissionCheck()
    }

    fun accessWriteStorage() {
        finish()
    }

    fun onDeniedWriteStorage() {
        finish()
    }

    fun onNeverAskWriteStorage() {
        DialogUtil.showPermissionDeniedAlert(this, R.string.permission_storage_denied, true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to the dispatcher extension, which chooses accessWriteStorage,
        // onDeniedWriteStorage or onNeverAskWriteStorage.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
