/*
 * Callback that closes the change-avatar dialog and then asks the MeFragment to request read
 * access to external storage.
 */
package com.tencent.nbagametime.component.me

import android.Manifest
import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

class ChangeAvatarPermissionAction(
        private val changeAvatarDialog: BusinessCancelAbleAlertDialog,
        private val fragment: MeFragment
) : () -> Unit {
    override fun invoke() {
        changeAvatarDialog.dismiss()
        // The fragment's permission-result callback receives request code 350002.
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 350002)
    }
}
