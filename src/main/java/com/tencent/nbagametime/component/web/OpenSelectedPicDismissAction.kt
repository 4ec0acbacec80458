/*
 * A dialog button action that only dismisses the avatar dialog it was given when invoked.
 */
package com.tencent.nbagametime.component.web

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

private class OpenSelectedPicDismissAction(private val changeAvatarDialog: BusinessCancelAbleAlertDialog) : () -> Unit {
    override fun invoke() {
        changeAvatarDialog.dismiss()
    }

}
