/*
 * Callback that only dismisses the change-avatar dialog it was constructed with, nothing more.
 */
package com.tencent.nbagametime.component.me

import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog

class ChangeAvatarDismissAction(
        private val changeAvatarDialog: BusinessCancelAbleAlertDialog
) : () -> Unit {
    override fun invoke() {
        changeAvatarDialog.dismiss()
    }
}
