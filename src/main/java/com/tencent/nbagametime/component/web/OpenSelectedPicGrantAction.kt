/*
 * A dialog button action that first dismisses the avatar dialog and then asks the fragment for
 * storage read permission under request code 350002.
 */
package com.tencent.nbagametime.component.web

import android.Manifest
import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

private class OpenSelectedPicGrantAction(
    private val changeAvatarDialog: BusinessCancelAbleAlertDialog,
    private val fragment: WebFragment,
) : () -> Unit {
    override fun invoke() {
        changeAvatarDialog.dismiss()
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 350002)
    }

}
